/*
 * Each test gets a fresh activity from GameHost.start, backed by a new local PayServer. Static
 * state such as BillingClient.paid outlives a test, so each pay test sets paid itself.
 */
package com.solnenix.independent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.billingclient.api.BillingClient;
import com.solnenix.opalyer.business.SplashModel;
import com.solnenix.opalyer.business.payorder.PayOrder;
import com.solnenix.opalyer.rbrs.utils.OrgConfigPath;
import com.solnenix.player.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class UnityMainAcitivityTest {

    private UnityMainAcitivity activity;

    @Before
    public void start() throws Exception {
        activity = GameHost.start();
    }

    @Test
    public void startsAndLoadsTheConfig() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.parameter);
        // init is expected to replace the loopback http base with an https one.
        app.init();
        assertTrue(OrgConfigPath.orgBaseUrl.startsWith("https://"));
        assertTrue(MyApplication.allActivities.contains(activity));
        assertTrue(OrgConfigPath.pathGenerate.endsWith("/create_order"));
    }

    @Test
    public void configWithoutPathsGivesNull() {
        // The config URL becomes cfgx, which the server answers with status 0 and no paths.
        OrgConfigPath.orgBaseUrl += "x";
        assertNull(new SplashModel().getCfgInfo());
    }

    @Test
    public void payTellsTheGameAndReportsTheFlowers() throws Exception {
        BillingClient.paid = true;
        activity.pay(5);
        assertEquals("Main.PaySuccess(5)", GameHost.told());
        // The server sums coin_num per reported user, so one five-flower pay should leave 5 for
        // player1.
        assertEquals("5", new SplashModel().queryOrder(MyApplication.ssoid, PayOrder.CHANNEL_ID));
    }

    @Test
    public void payFailures() throws Exception {
        BillingClient.paid = false;
        // With zero flowers the server refuses to create an order, so the game hears the failure
        // message that PayOrder sends.
        activity.pay(0);
        assertEquals("Main.PayFailed(订单生成失败)", GameHost.told());
        // With one flower an order is created, but the unpaid purchase is expected to end in a
        // different failure message.
        activity.pay(1);
        assertEquals("Main.PayFailed(网络异常)", GameHost.told());
        BillingClient.paid = true;
        // Appending to PayCallback points the report at an unknown path, and an empty failure
        // message is expected.
        OrgConfigPath.PayCallback += "x";
        activity.pay(1);
        assertEquals("Main.PayFailed()", GameHost.told());
    }

    @Test
    public void showADLoadsAndShowsTheAd() {
        activity.showAD();
        // Entry 0 is an earlier Ads line, so the show line is expected second.
        assertEquals("show interstitial ca-app-pub-0000000000000000/0000000000",
                ShadowLog.getLogsForTag("Ads").get(1).msg);
    }

    @Test
    public void exitFinishesEveryActivityAndExits() {
        // Turns System.exit into an exception so that the test JVM survives; the empty
        // checkPermission allows everything else, including the reset in finally. On Java 18 and
        // later, setSecurityManager throws unless the JVM allows it.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.exit();
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        for (android.app.Activity each : MyApplication.allActivities) {
            assertTrue(each.isFinishing());
        }
    }
}
