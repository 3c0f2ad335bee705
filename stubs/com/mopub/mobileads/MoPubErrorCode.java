/*
 * Stand-in for MoPub's error codes (com.mopub:mopub-sdk), which are not served: the one the
 * rewarded-video stand-in can report.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    VIDEO_NOT_AVAILABLE("No video loaded for ad unit.");

    private final String message;

    MoPubErrorCode(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
