// Stand-in for the Facebook SDK's AppEventsLogger: refuses before the SDK is initialised.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

import com.facebook.FacebookSdk;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        if (!FacebookSdk.isInitialized()) {
            throw new IllegalStateException("The SDK has not been initialized");
        }
        // Only logs here; the real call records an app activation event.
        Log.i("Facebook", "activateApp " + application.getPackageName());
    }
}
