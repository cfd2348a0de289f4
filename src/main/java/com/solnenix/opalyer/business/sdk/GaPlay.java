/*
 * Buys a product on Google Play and reports it to the game server, giving each step to the
 * listener as a number. startPayNew gives 5 when billing connects, else -1. onPayBySDK keeps a
 * purchase between calls: after the server accepts a report, the next call only consumes that
 * purchase, giving 2 or -3, and buys nothing. Otherwise it buys, giving -1 if unpaid and 3 if
 * paid. It then reports with the code, token and ts that PayOrder.startPay left in
 * MyApplication.appInfo, and ends with 4 or -5.
 */
package com.solnenix.opalyer.business.sdk;

import com.android.billingclient.api.BillingClient;
import com.solnenix.opalyer.business.SplashModel;
import com.solnenix.opalyer.business.payorder.PayOrder;
import com.solnenix.player.MyApplication;
import com.solnenix.player.user.User;

public class GaPlay {

    public interface OnFinishListener {
        void onFinish(int finish);
    }

    private static GaPlay instance;
    private final BillingClient billingClient = new BillingClient();
    // A purchase that the server has accepted and that is still to be consumed.
    private String reportedPurchase;

    public static synchronized GaPlay getInstance() {
        if (instance == null) {
            instance = new GaPlay();
        }
        return instance;
    }

    public void startPayNew(OnFinishListener listener) {
        listener.onFinish(billingClient.connect() ? 5 : -1);
    }

    public void onPayBySDK(String productId, String price, String order, OnFinishListener listener) {
        if (reportedPurchase != null) {
            boolean consumed = billingClient.consume(reportedPurchase);
            reportedPurchase = null;
            listener.onFinish(consumed ? 2 : -3);
            return;
        }
        String purchase = billingClient.purchase(productId);
        if (purchase == null) {
            listener.onFinish(-1);
            return;
        }
        listener.onFinish(3);
        User user = MyApplication.appInfo;
        // price must parse as an int; otherwise NumberFormatException follows the 3 already sent.
        int report = new SplashModel().sendServerNotify(user.code, user.token, PayOrder.CHANNEL_ID, user.ts,
                MyApplication.ssoid, order, purchase, Integer.parseInt(price), productId);
        if (report == 1) {
            reportedPurchase = purchase;
        }
        listener.onFinish(report == 1 ? 4 : -5);
    }
}
