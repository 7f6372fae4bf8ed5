// Stand-in for the Google Mobile Ads SDK (old API, not served here): called members only; it serves no ad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
