/*
 * Loads and immediately shows an interstitial ad: the constructor sets the ad up once, and each
 * showAD call queues a fresh request on the UI thread of the activity held in
 * MyApplication.AppContext.
 */
package com.solnenix.opalyer.business;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solnenix.player.MyApplication;

public class LoadADs {

    private InterstitialAd mInterstitialAd;

    public LoadADs() {
        init();
    }

    private void init() {
        mInterstitialAd = new InterstitialAd(MyApplication.AppContext);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Showing from onAdLoaded means every successful request is displayed as soon as
                // it arrives, with no separate show call.
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {

            }
        });
    }


    public void showAD() {
        ((Activity) MyApplication.AppContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestNewInterstitial();
            }
        });


    }


    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

}
