// Stand-in for Google Mobile Ads' AdListener, written from its callers here: empty callbacks
// that the app overrides; the stand-in InterstitialAd only ever calls onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
