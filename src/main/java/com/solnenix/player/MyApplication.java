/*
 * Sets up process-wide state and SDKs when the app process starts, and offers a way to close
 * tracked activities and end the process. onCreate starts the statistics agent, then init creates
 * the shared user object, sets the static config base URL, builds the SDK parameters and starts
 * the Facebook and Mobile Ads SDKs.
 */
package com.solnenix.player;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.solnenix.opalyer.business.sdk.SDKParameter;
import com.solnenix.opalyer.rbrs.utils.OrgConfigPath;
import com.solnenix.opalyer.root.statistics.TCAgentData;
import com.solnenix.player.user.User;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    public SDKParameter parameter;
    public static Context AppContext = null;
    public static User appInfo;
    public static String ssoid = "";
    String configUrl = "https://api.game-config.example/m/cfg.php?device=android";

    /**
     * exit finishes whatever activities have been added to this list.
     */
    public static List<Activity> allActivities = new ArrayList<>();
    public static final boolean facebookAvailable = true;

    @Override
    public void onCreate() {
        super.onCreate();
        TCAgentData.init(this);
        init();
    }

    public void init() {
        appInfo = new User();
        // This is a static field, so it holds this URL once init has run.
        OrgConfigPath.orgBaseUrl = configUrl;
        parameter = new SDKParameter();//初始化sdk参数
        parameter.appSecret = "";
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
    }

    public void exit() {
        for (Activity activity : allActivities) {
            // Null entries and activities already finishing are skipped.
            if (activity != null) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        // Ends the process with status 0 once finish has been called on the remaining activities.
        System.exit(0);
    }
}
