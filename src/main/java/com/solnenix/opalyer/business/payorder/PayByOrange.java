/*
 * Drives one purchase in two stages: pay asks PayOrder to create an order, and when that reports
 * code 20001 it starts the store payment through GaPlay. The onPayFinishListener field receives
 * both the order result and the store result. As a result, the store outcome codes -100001 and
 * 200001 come back through pay's switch and are forwarded to the caller's listener. Both listener
 * fields are replaced on every call.
 */
package com.solnenix.opalyer.business.payorder;

import android.content.Context;
import android.util.Log;

import com.solnenix.independent.UnityMainAcitivity;
import com.solnenix.opalyer.business.sdk.GaPlay;
import com.solnenix.opalyer.root.orglog.OLog;
import com.solnenix.player.listener.Callback;
import com.solnenix.player.listener.IParameter;

public class PayByOrange {


    private GaPlay.OnFinishListener finishListener;
    Callback.OnPayFinishListener onPayFinishListener;

    /**
     * Inside this method and its anonymous listener, finishListener means the Callback parameter,
     * which hides the GaPlay field of the same name. flowerNum is scaled by 100 into amount, e.g.
     * 6 becomes 600.
     */
    public void pay(final Context context, final int flowerNum, final Callback.OnPayFinishListener finishListener) {

        Log.i("DSDS", "Start Pay : " + flowerNum);

        final PayOrder payOrder = new PayOrder();
        final int amount = flowerNum * 100;



        onPayFinishListener = new Callback.OnPayFinishListener() {
            @Override
            public void onSuccess(IParameter callBackProtocol) {

                OLog.i("-------pay---","onSuccess code"+callBackProtocol.code);
                // Codes not listed in either switch are ignored, so the caller hears nothing for
                // them.
                switch (callBackProtocol.code){
                    case -100001:
                        finishListener.onSuccess(callBackProtocol);
                        break;
                    // The order is ready here. context must be a UnityMainAcitivity or the cast
                    // throws, and extString is only logged.
                    case 20001:

                        ((UnityMainAcitivity)context).cancelProgressDialog();

                        String orderString = payOrder.getOrder();
                        Log.i("DSDS", "getOrder成功");

                        OLog.i("-------pay---","onSuccess orderString "+orderString);

                        String extString = orderString + "_937807_739209_" + flowerNum;

                        OLog.i("-------pay---","onSuccess extString "+extString);
                        startSDKPay(orderString,amount,onPayFinishListener);
                        break;


                }


            }

            @Override
            public void onFailed(IParameter callBackProtocol) {

                switch (callBackProtocol.code){
                    case -10001:
                        OLog.i("-------pay---","onFailed onGenerateOrderFail");
                        ((UnityMainAcitivity)context).cancelProgressDialog();
                        finishListener.onFailed(callBackProtocol);
                        break;

                    case 200001:
                        OLog.i("-------pay---","onFailed onPayBySDKFail");
                        finishListener.onFailed(callBackProtocol);
                        break;
                }
            }
        };

        payOrder.startPay(flowerNum+"", onPayFinishListener);


    }


    /**
     * Registers a GaPlay listener and starts the store flow; each finish code either moves the
     * flow on or ends it by calling payFinishListener. Codes 4 and 5 both call onPayBySDK with the
     * same listener and product id "google_hougong_" + amount/100, e.g. amount 600 gives
     * google_hougong_6, so later codes come back here.
     */
    public void startSDKPay(final String orderString,final int amount,
                 final Callback.OnPayFinishListener payFinishListener){

        OLog.i("----------startSDKPay---","orderString "+orderString+"amount " +amount);

        finishListener = new GaPlay.OnFinishListener() {
            @Override
            public void onFinish(final int finish) {

                OLog.i("----------startSDKPay---","----onFinish "+finish);

                switch (finish) {
                    case 2: // consumption succeeded
                        OLog.i("----------startSDKPay---","finshConsumptionSuess ");

                        // 购买成功 up
                        IParameter parameter = new IParameter(-100001,"");
                        payFinishListener.onSuccess(parameter);


                        return;
                    // Code 3 only logs; the flow waits for a later code such as 2 or -3 to finish.
                    case 3: // purchase succeeded

                        OLog.i("----------startSDKPay---","finshBuyGASSuess ");
                        return;

                    case -5: // server report failed
                        // 购买失败 up
                        OLog.i("----------startSDKPay---","finshFailSendServer  购买失败");

                        IParameter parameter2 = new IParameter(200001,"");
                        payFinishListener.onFailed(parameter2);
                        return;

                    case 4: // server report succeeded
                        OLog.i("----------startSDKPay---","finshSuessSendServer  购买失败");
                        GaPlay.getInstance().onPayBySDK("google_hougong_" + amount / 100, String.valueOf(amount), orderString, finishListener);
                        return;

                    case 5: // order created
                        OLog.i("----------startSDKPay---","finshSuessCreadOrder ");
                        GaPlay.getInstance().onPayBySDK("google_hougong_" + amount / 100, String.valueOf(amount), orderString, finishListener);
                        return;

                    case -3: // consumption failed
                        //购买失败
                        OLog.i("----------startSDKPay---","finshConsumptionFail  购买失败");

                        IParameter parameter3 = new IParameter(200001,"購買失敗");
                        payFinishListener.onFailed(parameter3);
                        return;

                    // Any unlisted code reports failure code 200001 to the caller.
                    default:
                        //网络异常
                        IParameter parameter4 = new IParameter(200001,"网络异常");
                        payFinishListener.onFailed(parameter4);

                }
            }

        };

        // The field is assigned before startPayNew, because that listener receives every finish
        // code.
        GaPlay.getInstance().startPayNew(finishListener);



    }

}
