/*
 * Rotates through string ad types, asking the callback to load one at a time and queueing each
 * type that loads as a candidate to show. Loads are posted as delayed Handler messages, ten
 * seconds apart after each success or failure, and each newly scheduled load replaces any pending
 * one. isReady() scans the candidates round-robin and latches the first one the callback reports
 * ready; show() then shows that type once, and nextLoad() requeues a type for loading.
 */
package exp.xyx.atemad;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class AdControllerWrapper extends Handler implements AdController {
    private static final long REQUEST_INTERVAL = 10 * 1000;
    private String TAG = "";

    /**
     * Random message code, so handleMessage ignores any other message sent to this Handler.
     */
    private int MSG = (int) (Math.random() * 100000);
    /**
     * Length of the array given to setType, empty entries included; caps how many misses one
     * readiness scan may take.
     */
    private int typeSize;
    private OnAdControllerCallback callback;
    /**
     * Type last requeued by nextLoad; a repeat of it is ignored until a load succeeds and clears
     * it.
     */
    private String lastLoadType;
    private String playType;
    private AtomicLong lastLoadTime;
    private AtomicInteger playVersion;
    private AtomicBoolean isLoading;
    private AtomicBoolean needPlay;
    private Queue<String> loadQueue;
    private Queue<String> playQueue;

    private AdControllerWrapper() {
        log("MSG:" + MSG);
        lastLoadTime = new AtomicLong();
        playVersion = new AtomicInteger();
        isLoading = new AtomicBoolean();
        needPlay = new AtomicBoolean();
        loadQueue = new ConcurrentLinkedQueue<>();
        playQueue = new ConcurrentLinkedQueue<>();
    }

    /**
     * Handler's no-argument constructor binds to the calling thread's Looper, so create must be
     * called on a thread that has one.
     */
    public static AdControllerWrapper create(String... type) {
        AdControllerWrapper wrapper = new AdControllerWrapper();
        wrapper.setType(type);
        return wrapper;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    @Override
    public void setType(String... type) {
        if (type == null || type.length <= 0) {
            return;
        }

        typeSize = type.length;

        loadQueue.clear();
        playQueue.clear();

        for (String str : type) {
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            loadQueue.offer(str);
        }
    }

    @Override
    public void setOnAdControllerCallback(OnAdControllerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        if (needPlay.get()) {
            callback.onAdShow(playType);
            log("开始播放，清除准备好的数据：" + playType);
            needPlay.set(false);
        }
    }

    @Override
    public boolean isReady() {
        return checkTypeReady();
    }

    /**
     * Example with play queue [A, B] and typeSize 2: A is not ready, goes to the tail and the miss
     * count becomes 1; B is polled, found ready and latched, and the count resets. If both miss,
     * the count reaches 2 and false is returned.
     */
    private boolean checkTypeReady() {
        if (needPlay.get()) {
            log("有未播放的数据，已经准备好了：" + playType);
            return true;
        }
        if (playQueue.isEmpty()) {
            log("*******ERROR*******播放队列的数据为空");
            playType = "";
            return false;
        }
        String type = playQueue.poll();
        log("检查是否可以播放：" + type);
        if (callback.isReady(type)) {
            log("可以播放：" + type);
            playVersion.set(0);
            playType = type;
            needPlay.set(true);
            return true;
        }
        log("还没有准备好：" + type);
        playQueue.offer(type);
        if (playVersion.addAndGet(1) >= typeSize) {
            playVersion.set(0);
            playType = "";
            return false;
        }
        return checkTypeReady();
    }

    @Override
    public void load() {
        loadNextAd(0);
    }

    @Override
    public void nextLoad(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        } else if (TextUtils.equals(lastLoadType, type)) {
            return;
        }
        lastLoadType = type;
        log("播放完成，重新加载:" + type);
        loadQueue.offer(type);
        if (!isLoading.get()) {
            log("开始加载：" + type);
            long currentTime = System.currentTimeMillis();
            // Keeps loads REQUEST_INTERVAL apart: if the load queue last ran empty 4 s ago, the
            // next load waits 6 s.
            long playTime = currentTime - lastLoadTime.get();

            if (playTime >= REQUEST_INTERVAL) {
                loadNextAd(0);
            } else {
                loadNextAd(REQUEST_INTERVAL - playTime);
            }
        } else {
            log("加载中-等待");
        }
    }

    @Override
    public void onLoadSuccess(String type) {
        log("加载成功:" + type);
        lastLoadType = null;
        // The next load is always spaced by the full interval, even when more types are queued.
        loadNextAd(REQUEST_INTERVAL);
        if (!TextUtils.isEmpty(type)) {
            playQueue.offer(type);
        } else {
            log("*******ERROR*******添加到播放队列的数据为空");
        }
    }

    @Override
    public void onLoadFailed(String type) {
        log("加载失败:" + type);
        loadQueue.offer(type);
        loadNextAd(REQUEST_INTERVAL);
    }

    private void loadNextAd(long delay) {
        // With an empty queue the controller goes idle and stamps the time nextLoad measures from;
        // otherwise any pending load message is dropped before the new one is posted.
        isLoading.set(true);
        String type = getNextType();
        if (TextUtils.isEmpty(type)) {
            log("-----全部加载完了-----");
            lastLoadTime.set(System.currentTimeMillis());
            isLoading.set(false);
            return;
        }
        removeCallbacksAndMessages(null);
        sendMessageDelayed(Message.obtain(this, MSG, type), delay);
    }

    private String getNextType() {
        String type = "";
        if (loadQueue != null && !loadQueue.isEmpty()) {
            type = loadQueue.poll();
        }
        return type;
    }

    private void log(String msg) {
    }

    @Override
    public void handleMessage(Message msg) {
        if (MSG != msg.what) {
            return;
        }
        String type = (String) msg.obj;
        if (callback != null) {
            log("开始加载广告：" + type);
            callback.load(type);
        }
    }
}
