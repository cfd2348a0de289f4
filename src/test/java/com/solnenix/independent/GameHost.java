/*
 * start seeds an Android ID, runs a local PayServer as the config source, sets the ssoid, builds
 * the activity and waits for its background config fetch. told waits for the game's answer. main
 * passes its words to the single test through a system property.
 */
package com.solnenix.independent;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.solnenix.opalyer.rbrs.utils.OrgConfigPath;
import com.solnenix.player.MyApplication;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import payserver.PayServer;

// The example that plays the game's part: starts the app under Robolectric and makes one call,
// "pay N", "showAD" or "exit".
@RunWith(RobolectricTestRunner.class)
public class GameHost {

    public static void main(String[] args) {
        // For example, the arguments pay 5 become call="pay 5", which play splits back into words.
        System.setProperty("call", String.join(" ", args));
        JUnitCore.main(GameHost.class.getName());
    }

    static UnityMainAcitivity start() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        OrgConfigPath.orgBaseUrl = PayServer.start();
        // PayCallback is cleared so that the wait below ends only when it is set again after the
        // activity starts.
        OrgConfigPath.PayCallback = null;
        MyApplication.ssoid = "player1";
        UnityMainAcitivity activity = Robolectric.buildActivity(UnityMainAcitivity.class).setup().get();
        // Polls at most 500 times, 20 ms apart, for about 10 s in all; on timeout the activity is
        // still returned.
        for (int i = 0; i < 500 && OrgConfigPath.PayCallback == null; i++) {
            Thread.sleep(20);
        }
        return activity;
    }

    // Idles the UI thread until the game is told the result of a purchase.
    static String told() throws Exception {
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("Unity").isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // get(0) throws if nothing arrived in time. Clearing the log means the next told sees only
        // the next result.
        String message = ShadowLog.getLogsForTag("Unity").get(0).msg;
        ShadowLog.clear();
        return message;
    }

    @Test
    public void play() throws Exception {
        UnityMainAcitivity activity = start();
        // pay needs a count as its second word; any word other than pay or showAD calls exit.
        String[] call = System.getProperty("call").split(" ");
        if (call[0].equals("pay")) {
            activity.pay(Integer.parseInt(call[1]));
            told();
        } else if (call[0].equals("showAD")) {
            activity.showAD();
        } else {
            activity.exit();
        }
    }
}
