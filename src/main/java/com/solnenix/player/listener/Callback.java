/*
 * Holds the pay-result listener, which is told onSuccess or onFailed with an IParameter.
 */
package com.solnenix.player.listener;

public class Callback {

    public interface OnPayFinishListener {
        void onSuccess(IParameter callBackProtocol);

        void onFailed(IParameter callBackProtocol);
    }
}
