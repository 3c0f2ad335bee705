/*
 * Forwards download status callbacks to a list of registered OnDownloadStatus listeners. It is
 * itself an OnDownloadStatus behind a single lazily created instance, so DownloadCore reports a
 * start to it and each method passes the same arguments to every listener in registration order.
 * Listeners join through resister and leave through unresister, and equal listeners are not added
 * twice. Because the interface has empty defaults, a listener overrides only the stages it needs.
 */
package exp.xyx.game.download;

import java.util.ArrayList;
import java.util.List;

public class DownloadStatusManager implements OnDownloadStatus<DownloadAppInfo> {
    /**
     * Volatile so that the double-checked get publishes a fully constructed instance to other
     * threads.
     */
    private static volatile DownloadStatusManager instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static DownloadStatusManager get() {
        if (instance == null) {
            synchronized (DownloadStatusManager.class) {
                if (instance == null) {
                    instance = new DownloadStatusManager();
                }
            }
        }
        return instance;
    }

    /**
     * Holds status listeners, not events, in registration order, and each equal listener at most
     * once.
     */
    private List<OnDownloadStatus<DownloadAppInfo>> mDownloadEvents = new ArrayList<>();

    private DownloadStatusManager() {
    }

    /**
     * Compares with equals, so a listener equal to one already present is ignored.
     */
    private void register(OnDownloadStatus<DownloadAppInfo> appInfo) {
        if (!mDownloadEvents.contains(appInfo)) {
            mDownloadEvents.add(appInfo);
        }
    }

    /**
     * Removes only the first equal entry. Removing an absent listener changes nothing.
     */
    private void unregister(OnDownloadStatus<DownloadAppInfo> appInfo) {
        mDownloadEvents.remove(appInfo);
    }

    /**
     * Unlike DownloadEventManager.resister, this takes a typed OnDownloadStatus, so the element
     * type is checked at compile time.
     */
    public static void resister(OnDownloadStatus<DownloadAppInfo> appInfo) {
        get().register(appInfo);
    }

    public static void unresister(OnDownloadStatus<DownloadAppInfo> appInfo) {
        get().unregister(appInfo);
    }


    /**
     * Listeners run one after another on the caller's thread. An exception from one stops the
     * loop, so the rest miss the call.
     */
    @Override
    public void onDownloadStart(DownloadAppInfo info) {
        if (mDownloadEvents != null && mDownloadEvents.size() > 0) {
            // Iterates the list directly, so registering or unregistering from inside a callback
            // throws ConcurrentModificationException.
            for (OnDownloadStatus<DownloadAppInfo> mDownloadEvent : mDownloadEvents) {
                mDownloadEvent.onDownloadStart(info);
            }
        }
    }

    @Override
    public void onDownloading(DownloadAppInfo appInfo, long current, long total) {
        if (mDownloadEvents != null && mDownloadEvents.size() > 0) {
            for (OnDownloadStatus<DownloadAppInfo> mDownloadEvent : mDownloadEvents) {
                mDownloadEvent.onDownloading(appInfo, current, total);
            }
        }
    }

    @Override
    public void onDownloadInterrupt(DownloadAppInfo appInfo, long total, long current) {
        if (mDownloadEvents != null && mDownloadEvents.size() > 0) {
            for (OnDownloadStatus<DownloadAppInfo> mDownloadEvent : mDownloadEvents) {
                mDownloadEvent.onDownloadInterrupt(appInfo, total, current);
            }
        }
    }

    @Override
    public void onDownloadSpeed(DownloadAppInfo appInfo, long speed) {
        if (mDownloadEvents != null && mDownloadEvents.size() > 0) {
            for (OnDownloadStatus<DownloadAppInfo> mDownloadEvent : mDownloadEvents) {
                mDownloadEvent.onDownloadSpeed(appInfo, speed);
            }
        }
    }

    @Override
    public void onDownloadSuccess(DownloadAppInfo appInfo) {
        if (mDownloadEvents != null && mDownloadEvents.size() > 0) {
            for (OnDownloadStatus<DownloadAppInfo> mDownloadEvent : mDownloadEvents) {
                mDownloadEvent.onDownloadSuccess(appInfo);
            }
        }
    }

    @Override
    public void onDownloadError(DownloadAppInfo appInfo, Throwable throwable) {
        if (mDownloadEvents != null && mDownloadEvents.size() > 0) {
            for (OnDownloadStatus<DownloadAppInfo> mDownloadEvent : mDownloadEvents) {
                mDownloadEvent.onDownloadError(appInfo, throwable);
            }
        }
    }
}
