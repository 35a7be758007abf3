package com.google.android.gms.ads;

/** Stand-in for the ad SDK's listener (ad services are not rebuilt). */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
