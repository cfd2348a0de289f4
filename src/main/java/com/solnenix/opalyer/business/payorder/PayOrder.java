/*
 * Gets a pay order on a new thread. It fetches a code, an access token and its ts for the fixed
 * channel, stores them in the shared MyApplication.appInfo for later calls such as the purchase
 * report, and asks for an order for goodsNum. The order id stays in a field for getOrder. The
 * listener is told on that worker thread: 20001 with the order, or -10001.
 */
package com.solnenix.opalyer.business.payorder;

import com.solnenix.opalyer.business.SplashModel;
import com.solnenix.player.MyApplication;
import com.solnenix.player.listener.Callback;
import com.solnenix.player.listener.IParameter;
import com.solnenix.player.user.User;

public class PayOrder {

    public static final String CHANNEL_ID = "739209";
    private String order;

    public String getOrder() {
        return order;
    }

    public void startPay(final String goodsNum, final Callback.OnPayFinishListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SplashModel model = new SplashModel();
                User user = MyApplication.appInfo;
                user.code = model.getCode(MyApplication.ssoid, CHANNEL_ID);
                String[] ats = model.getUserATs(CHANNEL_ID);
                if (user.code != null && ats != null) {
                    // ats holds the token at index 0 and the ts at index 1.
                    user.token = ats[0];
                    user.ts = ats[1];
                    order = model.getGenerateOrder(user.code, user.token, CHANNEL_ID, user.ts, goodsNum)[0];
                }
                if (order != null) {
                    listener.onSuccess(new IParameter(20001, order));
                } else {
                    listener.onFailed(new IParameter(-10001, "订单生成失败"));
                }
            }
        }).start();
    }
}
