// Stand-in for the Facebook SDK (a sign-in and analytics service, not served here).
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    private static boolean initialized;

    public static void sdkInitialize(Context context) {
        initialized = true;
        Log.i("Facebook", "sdkInitialize");
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
