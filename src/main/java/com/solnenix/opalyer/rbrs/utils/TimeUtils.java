/*
 * Returns wall-clock time in milliseconds since the Unix epoch.
 */
package com.solnenix.opalyer.rbrs.utils;

public class TimeUtils {

    public static long getCurTimeMillis() {
        return System.currentTimeMillis();
    }
}
