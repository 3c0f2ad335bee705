/*
 * Stand-in for MoPub's interstitial (com.mopub:mopub-sdk), which is not served and needs an ad
 * network: an interstitial loads when asked, and showing it reports it shown and then dismissed.
 * Every callback reaches its listener on the main thread, later, as MoPub's do.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    private volatile InterstitialAdListener listener;
    private volatile boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            InterstitialAdListener l = listener;
            if (l != null) {
                l.onInterstitialLoaded(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** A loaded interstitial is used up by showing it; one not loaded is not shown. */
    public boolean show() {
        if (!ready) {
            return false;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAdListener l = listener;
            if (l != null) {
                l.onInterstitialShown(this);
                l.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    /** A destroyed interstitial is no longer ready and reports nothing more. */
    public void destroy() {
        listener = null;
        ready = false;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
