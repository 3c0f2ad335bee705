package exp.xyx.atemad;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad unit to load and play. A lower play priority plays first; a forced type is retried on
 * load failure until it loads.
 */
public class AdType {
    private final String adUnitId;
    private final int playPriority;
    private boolean forceSuccess;

    public AdType(String adUnitId, int playPriority) {
        this.adUnitId = adUnitId;
        this.playPriority = playPriority;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getPlayPriority() {
        return playPriority;
    }

    public boolean isForceSuccess() {
        return forceSuccess;
    }

    public void setForceSuccess(boolean forceSuccess) {
        this.forceSuccess = forceSuccess;
    }

    /** Sent with each analytics event of this ad unit. */
    public Map<String, Object> getAnalyticsMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("adUnitId", adUnitId);
        return map;
    }
}
