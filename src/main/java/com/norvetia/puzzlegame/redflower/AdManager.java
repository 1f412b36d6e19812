/*
 * Keeps one shared interstitial: getInstance makes the manager on first use, createAd builds a
 * fresh ad and starts loading it, and getAd returns the newest one for a screen to show.
 */
package com.norvetia.puzzlegame.redflower;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps the one interstitial ad that the screens show between games.
 */
public class AdManager {
    private static AdManager singleton;
    private InterstitialAd mInterstitialAd;

    public static AdManager getInstance() {
        if (singleton == null)
            singleton = new AdManager();
        return singleton;
    }

    /**
     * Requests a new interstitial and keeps it, replacing the one kept before.
     */
    public void createAd(Context context) {
        // Replaces the object rather than reloading it, so an ad fetched earlier stays the old
        // one.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Null until createAd has run.
     */
    public InterstitialAd getAd() {
        return mInterstitialAd;
    }
}
