// Stand-in for Google Mobile Ads' full-screen InterstitialAd: an ad never loads, so isLoaded
// stays false, show does nothing and the listener is never told of a load.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // no ad service: nothing loads
    }

    public boolean isLoaded() {
        // Always false; the real ad turns true.
        return false;
    }

    public void show() {
    }
}
