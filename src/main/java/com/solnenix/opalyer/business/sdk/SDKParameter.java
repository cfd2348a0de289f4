/*
 * Holds a single public appSecret string and has no behaviour.
 */
package com.solnenix.opalyer.business.sdk;

public class SDKParameter {
    public String appSecret;
}
