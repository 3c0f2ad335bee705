package exp.xyx.atemad;

import java.util.Map;

/**
 * What an ad reports to the screens. adType 0 = rewarded video, 1 = interstitial; adPlatform
 * 1 = MoPub. adAction is the reported action: 6 requested, 7 loaded, 0 started, 1 clicked,
 * 3 rewarded, 4 failed (error set), 5 closed after a reward or error, 8 closed before the end.
 */
public class AdResult {
    private int adType;
    private int adPlatform;
    private Object error;
    private Map<String, Object> analyticsMap;
    // No action reported yet, so the first real one is never taken for a repeat.
    private int adAction = -1;
    private int adIndex;
    private int adRequestType;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(int adPlatform) {
        this.adPlatform = adPlatform;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public Map<String, Object> getAnalyticsMap() {
        return analyticsMap;
    }

    public void setAnalyticsMap(Map<String, Object> analyticsMap) {
        this.analyticsMap = analyticsMap;
    }

    public int getAdAction() {
        return adAction;
    }

    public void setAdAction(int adAction) {
        this.adAction = adAction;
    }

    public int getAdIndex() {
        return adIndex;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public void setAdRequestType(int adRequestType) {
        this.adRequestType = adRequestType;
    }
}
