/*
 * Stand-in for MoPub's rewarded videos (com.mopub:mopub-sdk), which are not served and need an ad
 * network: a video loads when asked, and showing it plays through to a successful reward and a
 * close. Every callback reaches the one listener on the main thread, later, as MoPub's do.
 */
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MoPubRewardedVideos {
    private static final Set<String> loaded = ConcurrentHashMap.newKeySet();
    private static volatile MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener l) {
        listener = l;
    }

    public static void loadRewardedVideo(String adUnitId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded.add(adUnitId);
            MoPubRewardedVideoListener l = listener;
            if (l != null) {
                l.onRewardedVideoLoadSuccess(adUnitId);
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    /** A loaded video is used up by showing it. */
    public static void showRewardedVideo(String adUnitId) {
        boolean ready = loaded.remove(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            MoPubRewardedVideoListener l = listener;
            if (l == null) {
                return;
            }
            if (!ready) {
                l.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
                return;
            }
            l.onRewardedVideoStarted(adUnitId);
            l.onRewardedVideoCompleted(Collections.singleton(adUnitId), MoPubReward.success("", 0));
            l.onRewardedVideoClosed(adUnitId);
        });
    }
}
