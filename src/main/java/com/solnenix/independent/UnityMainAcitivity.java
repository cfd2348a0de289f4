/*
 * Bridges the Unity game to payments, ads and app exit. onCreate registers the activity as
 * MyApplication's context, which DeviceUtils reads, and adds it to the activity list. It then
 * creates the LoadADs and fetches the config on a background thread. pay posts a progress dialog
 * to the UI thread and hands the flower count to PayByOrange. The listener tells the Unity object
 * Main through PaySuccess, carrying the count, or through PayFailed, carrying the failure message.
 */
package com.solnenix.independent;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.solnenix.opalyer.business.LoadADs;
import com.solnenix.opalyer.business.SplashModel;
import com.solnenix.opalyer.business.payorder.PayByOrange;
import com.solnenix.player.MyApplication;
import com.solnenix.player.listener.Callback;
import com.solnenix.player.listener.IParameter;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class UnityMainAcitivity extends UnityPlayerActivity {

    private ProgressDialog progressDialog;
    private LoadADs loadADs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.AppContext = this;
        MyApplication.allActivities.add(this);
        loadADs = new LoadADs();
        new Thread(new Runnable() {
            @Override
            public void run() {
                new SplashModel().getCfgInfo();
            }
        }).start();
    }

    public void pay(final int flowerNum) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is only assigned here, so cancelProgressDialog expects an earlier
                // pay.
                progressDialog = ProgressDialog.show(UnityMainAcitivity.this, null, "...");
            }
        });
        new PayByOrange().pay(this, flowerNum, new Callback.OnPayFinishListener() {
            @Override
            public void onSuccess(IParameter callBackProtocol) {
                // For example, a successful pay(5) sends PaySuccess with the text "5".
                UnityPlayer.UnitySendMessage("Main", "PaySuccess", String.valueOf(flowerNum));
            }

            @Override
            public void onFailed(IParameter callBackProtocol) {
                UnityPlayer.UnitySendMessage("Main", "PayFailed", callBackProtocol.message);
            }
        });
    }

    public void cancelProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        });
    }

    public void showAD() {
        loadADs.showAD();
    }

    public void exit() {
        ((MyApplication) getApplication()).exit();
    }
}
