// Stand-in for Google Mobile Ads' RewardedVideoAd: an ad never loads, so isLoaded stays false,
// show does nothing and the listener is never called.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        // no ad service: nothing loads
    }

    public boolean isLoaded() {
        // Always false; the real ad turns true.
        return false;
    }

    public void show() {
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }
}
