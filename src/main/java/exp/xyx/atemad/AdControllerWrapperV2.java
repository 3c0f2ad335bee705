/*
 * Schedules ad loads like the string-based wrapper, but over AdType objects looked up by unit id,
 * with loaded types kept in a priority queue rather than a round-robin. isReady() only asks
 * whether that queue holds anything; show() pops types by priority, sends any the callback reports
 * not ready back to the load queue, and shows the first ready one or reports that none is. A type
 * flagged to force success is retried on its own after a failed load instead of moving to the next
 * type.
 */
package exp.xyx.atemad;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class AdControllerWrapperV2 extends Handler implements AdControllerV2 {
    private static final long REQUEST_INTERVAL = 10 * 1000;
    private String TAG = "";

    private int MSG = (int) (Math.random() * 100000);
    private int typeSize;
    private OnAdControllerCallback callback;
    private AdType lastLoadType;
    private AdType playType;
    private AtomicLong lastLoadTime;
    private AtomicInteger playVersion;
    private AtomicBoolean isLoading;
    private AtomicBoolean needPlay;
    /**
     * Unit id to AdType, so string callbacks map back to their types; a repeated id keeps the last
     * type given.
     */
    private Map<String, AdType> typeMap;
    private Queue<AdType> loadQueue;
    private Queue<AdType> playQueue;

    private AdControllerWrapperV2() {
        log("MSG:" + MSG);
        lastLoadTime = new AtomicLong();
        playVersion = new AtomicInteger();
        isLoading = new AtomicBoolean();
        needPlay = new AtomicBoolean();
        typeMap = new HashMap<>();
        loadQueue = new ConcurrentLinkedQueue<>();
        // Lower getPlayPriority values come out first; 2 is only the starting capacity.
        playQueue = new PriorityQueue<>(2, (o1, o2) -> Integer.compare(o1.getPlayPriority(), o2.getPlayPriority()));
    }

    public static AdControllerWrapperV2 create(AdType... type) {
        AdControllerWrapperV2 wrapper = new AdControllerWrapperV2();
        wrapper.setType(type);
        return wrapper;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    @Override
    public void setType(AdType... type) {
        if (type == null || type.length <= 0) {
            return;
        }

        typeSize = type.length;

        typeMap.clear();
        loadQueue.clear();
        playQueue.clear();

        for (AdType adType : type) {
            if (adType == null) {
                continue;
            }
            typeMap.put(adType.getAdUnitId(), adType);
            loadQueue.offer(adType);
        }
    }

    @Override
    public void setOnAdControllerCallback(OnAdControllerCallback callback) {
        this.callback = callback;
    }

    public AdType getAdType(String adUnitId) {
        return !typeMap.isEmpty() ? typeMap.get(adUnitId) : null;
    }

    @Override
    public void show() {
        showAd();
    }

    @Override
    public boolean isReady() {
        return isAdReady();
    }

    /**
     * A queued type is not checked with the callback until show().
     */
    private boolean isAdReady() {
        return !playQueue.isEmpty();
    }

    private void showAd() {
        AdType type = getNextPlayType();
        if (callback != null) {
            if (type != null) {
                callback.onAdShow(type.getAdUnitId());
            } else {
                callback.notReadyToShow();
            }
        }
    }

    /**
     * Example: the queue holds A (priority 1) and B (priority 2); A is polled, the callback says
     * not ready, A goes to the load queue and the recursion polls B, returned if ready. An empty
     * queue yields null.
     */
    private AdType getNextPlayType() {
        if (!playQueue.isEmpty()) {
            AdType type = playQueue.poll();
            log("检查是否可以播放：" + type);
            if (!isAvailable(type) || !callback.isReady(type.getAdUnitId())) {
                log("不可以播放,重新添加到加载队列：" + type);
                loadQueue.add(type);
                return getNextPlayType();
            }
            log("可以播放：" + type);
            return type;
        }
        log("*******ERROR*******播放队列的数据为空");
        return null;
    }

    @Override
    public void load() {
        loadNextAd(0);
    }

    @Override
    public void nextLoad(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            log("播放完成，重新加载:==ID为空");
            return;
        }
        AdType type = getAdType(adUnitId);
        // Unknown ids and the type already requeued by the last nextLoad are ignored; lastLoadType
        // clears on the next successful load.
        if (!isAvailable(type) || type.equals(lastLoadType)) {
            log("播放完成，重新加载:==ID不可用");
            return;
        }
        lastLoadType = type;
        log("播放完成，重新加载:" + adUnitId);
        loadQueue.offer(type);
        if (!isLoading.get()) {
            log("开始加载：" + adUnitId);
            long currentTime = System.currentTimeMillis();
            // Keeps loads REQUEST_INTERVAL apart, measured from when the load queue last ran
            // empty: 4 s ago gives a 6 s wait.
            long playTime = currentTime - lastLoadTime.get();

            if (playTime >= REQUEST_INTERVAL) {
                loadNextAd(0);
            } else {
                loadNextAd(REQUEST_INTERVAL - playTime);
            }
        } else {
            log("加载中-排队");
        }
    }

    @Override
    public void onLoadSuccess(String adUnitId) {
        log("加载成功:" + adUnitId);
        lastLoadType = null;
        AdType type = getAdType(adUnitId);
        if (isAvailable(type)) {
            // Success clears the force flag, so a later failure of this type falls back to
            // requeuing.
            type.setForceSuccess(false);
            log("添加到播放队列:" + type);
            playQueue.add(type);
        }
        loadNextAd(REQUEST_INTERVAL);
    }

    @Override
    public void onLoadFailed(String adUnitId) {
        log("加载失败:" + adUnitId);
        AdType type = getAdType(adUnitId);
        if (type != null) {
            // A forced type is reloaded on its own after the interval, without going back through
            // the load queue.
            if (type.isForceSuccess()) {
                log("强制加载,继续当前的广告类型:" + adUnitId);
                loadAd(type, REQUEST_INTERVAL);
            } else {
                loadQueue.offer(type);
                loadNextAd(REQUEST_INTERVAL);
            }
        } else {
            // An unknown id still keeps the cycle going with the next queued type.
            loadNextAd(REQUEST_INTERVAL);
        }
    }

    private void loadNextAd(long delay) {
        loadAd(getNextType(), delay);
    }

    /**
     * A null type (empty queue) or one without a unit id stops loading: the controller goes idle
     * and stamps the time nextLoad measures from. Otherwise any pending load message is removed
     * before the new one is posted.
     */
    private void loadAd(AdType type, long delay) {
        isLoading.set(true);
        if (!isAvailable(type)) {
            log("-----全部加载完了-----");
            lastLoadTime.set(System.currentTimeMillis());
            isLoading.set(false);
            return;
        }
        removeCallbacksAndMessages(null);
        sendMessageDelayed(Message.obtain(this, MSG, type), delay);
    }

    private AdType getNextType() {
        if (loadQueue != null && !loadQueue.isEmpty()) {
            return loadQueue.poll();
        }
        return null;
    }

    private boolean isAvailable(AdType type) {
        return type != null && !TextUtils.isEmpty(type.getAdUnitId());
    }

    private void log(String msg) {
    }

    @Override
    public void handleMessage(Message msg) {
        if (MSG != msg.what) {
            return;
        }
        Object obj = msg.obj;
        // Only messages carrying an AdType with a unit id reach the callback, and only once a
        // callback is set.
        if (obj instanceof AdType) {
            AdType type = (AdType) obj;
            if (isAvailable(type) && callback != null) {
                log("开始加载广告：" + type.getAdUnitId());
                callback.load(type.getAdUnitId());
            }
        }
    }
}
