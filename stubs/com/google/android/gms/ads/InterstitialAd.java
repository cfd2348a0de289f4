// Stand-in for Google Mobile Ads' InterstitialAd: loadAd delivers a blank ad, show logs its ad unit.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Reports the ad as loaded at once; real loading is asynchronous.
        listener.onAdLoaded();
    }

    public void show() {
        Log.i("Ads", "show interstitial " + adUnitId);
    }
}
