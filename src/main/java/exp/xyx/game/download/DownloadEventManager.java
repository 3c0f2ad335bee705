/*
 * Fans download and install events out to a list of registered OnDownloadEvent listeners. The
 * manager is itself an OnDownloadEvent, so code such as DownloadCore reports to the single
 * instance. Each of its methods then forwards the same arguments to every listener in registration
 * order. Listeners join through the static resister and leave through unresister, and a listener
 * already in the list is not added twice.
 */
package exp.xyx.game.download;

import java.util.ArrayList;
import java.util.List;

public class DownloadEventManager implements OnDownloadEvent<DownloadAppInfo> {

    /**
     * Volatile so that a thread reading the field in get sees a fully constructed instance once
     * another thread has published it.
     */
    private static volatile DownloadEventManager instance;

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static DownloadEventManager get() {
        if (instance == null) {
            synchronized (DownloadEventManager.class) {
                if (instance == null) {
                    instance = new DownloadEventManager();
                }
            }
        }
        return instance;
    }

    private OnDownloadEvent mOnDownloadEvent;
    /**
     * Listeners are kept in the order they registered. Because register checks the list first,
     * each equal listener appears at most once.
     */
    private List<OnDownloadEvent<DownloadAppInfo>> mDownloadEvents = new ArrayList<>();

    private DownloadEventManager() {
    }

    /**
     * contains compares with equals, so a new object that equals one already registered is
     * skipped.
     */
    private void register(OnDownloadEvent<DownloadAppInfo> onDownloadEvent) {
        if (!mDownloadEvents.contains(onDownloadEvent)) {
            mDownloadEvents.add(onDownloadEvent);
        }
    }

    private void unregister(OnDownloadEvent<DownloadAppInfo> onDownloadEvent) {
        // Removes the first equal entry only. Unregistering a listener that was never added leaves
        // the list unchanged.
        mDownloadEvents.remove(onDownloadEvent);
    }

    /**
     * Static entry point for register. It accepts a raw OnDownloadEvent, so the element type is
     * not checked at compile time.
     */
    public static void resister(OnDownloadEvent onDownloadEvent) {
        get().register(onDownloadEvent);
    }

    public static void unresister(OnDownloadEvent onDownloadEvent) {
        get().unregister(onDownloadEvent);
    }


    /**
     * Listeners are called one after another on the caller's thread. An exception from one
     * listener ends the loop, so the listeners after it do not receive the event.
     */
    @Override
    public void onDownloadStart(DownloadAppInfo appInfo) {
        if (mDownloadEvents != null && mDownloadEvents.size() > 0) {
            // Iterates the ArrayList directly, so a listener that registers or unregisters during
            // dispatch makes the iterator throw ConcurrentModificationException.
            for (OnDownloadEvent<DownloadAppInfo> mDownloadEvent : mDownloadEvents) {
                mDownloadEvent.onDownloadStart(appInfo);
            }
        }
    }

    @Override
    public void onDownloading(DownloadAppInfo appInfo) {
        if (mDownloadEvents != null && mDownloadEvents.size() > 0) {
            for (OnDownloadEvent<DownloadAppInfo> mDownloadEvent : mDownloadEvents) {
                mDownloadEvent.onDownloading(appInfo);
            }
        }
    }

    @Override
    public void onDownloadInterrupt(DownloadAppInfo appInfo, long total, long current) {
        if (mDownloadEvents != null && mDownloadEvents.size() > 0) {
            for (OnDownloadEvent<DownloadAppInfo> mDownloadEvent : mDownloadEvents) {
                mDownloadEvent.onDownloadInterrupt(appInfo, total, current);
            }
        }
    }

    @Override
    public void onDownloadSpeed(DownloadAppInfo appInfo, long speed) {
        if (mDownloadEvents != null && mDownloadEvents.size() > 0) {
            for (OnDownloadEvent<DownloadAppInfo> mDownloadEvent : mDownloadEvents) {
                mDownloadEvent.onDownloadSpeed(appInfo, speed);
            }
        }
    }

    @Override
    public void onDownloadSuccess(DownloadAppInfo appInfo) {
        if (mDownloadEvents != null && mDownloadEvents.size() > 0) {
            for (OnDownloadEvent<DownloadAppInfo> mDownloadEvent : mDownloadEvents) {
                mDownloadEvent.onDownloadSuccess(appInfo);
            }
        }
    }

    @Override
    public void onDownloadError(DownloadAppInfo appInfo, Throwable throwable) {
        if (mDownloadEvents != null && mDownloadEvents.size() > 0) {
            for (OnDownloadEvent<DownloadAppInfo> mDownloadEvent : mDownloadEvents) {
                mDownloadEvent.onDownloadError(appInfo, throwable);
            }
        }
    }

    @Override
    public void onDownloadSuccessInstallSuccess(DownloadAppInfo appInfo, long cost) {
        if (mDownloadEvents != null && mDownloadEvents.size() > 0) {
            for (OnDownloadEvent<DownloadAppInfo> mDownloadEvent : mDownloadEvents) {
                mDownloadEvent.onDownloadSuccessInstallSuccess(appInfo, cost);
            }
        }
    }

    @Override
    public void onDownloadSuccessInstallError(DownloadAppInfo appInfo, Throwable throwable) {
        if (mDownloadEvents != null && mDownloadEvents.size() > 0) {
            for (OnDownloadEvent<DownloadAppInfo> mDownloadEvent : mDownloadEvents) {
                mDownloadEvent.onDownloadSuccessInstallError(appInfo, throwable);
            }
        }
    }
}
