/*
 * Stand-in for the Google Mobile Ads listener. The stand-in ads never load, so none of these is
 * called by them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
