/*
 * Shared, mutable endpoint URLs held in static fields; each is null until something assigns it.
 */
package com.solnenix.opalyer.rbrs.utils;

public class OrgConfigPath {
    public static String orgBaseUrl;
    public static String pathGenerate;
    public static String pathGetCode;
    public static String pathGetUserATs;
    public static String pathNotify;
    public static String pathQueryOrder;
    public static String PayCallback;
}
