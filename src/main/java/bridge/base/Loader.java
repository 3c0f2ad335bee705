/*
 * Drives loading of the core library and tells waiting code when it has finished. start stores its
 * inputs, initializes LoaderImpl and loads classes. It then runs the main-process step on a worker
 * thread, whose result comes back through the Handler, or runs the other-process step inline.
 * Success sets complete and drains the LibLoadComplete callbacks; failure retries start until
 * attemptsLeft runs out and then kills the process. A separate meta-core flag, set by
 * makeMetaCoreComplete, releases its own callback set.
 */
package bridge.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import bridge.Helper;

import fake.utils.LOG;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class Loader {
    private static final LOG LOG = new LOG("Loader");
    public static final Loader inst = new Loader();
    private static final int LOAD_DONE = 1;
    private static final int LOAD_FAILED = 2;
    private static long startTime = System.currentTimeMillis();
    private boolean complete = false;
    private boolean overTimeReported = false;
    private volatile boolean metaCoreComplete = false;

    private final Set<LibLoadComplete> onCompleteCallbacks = new HashSet<>();
    private final Set<MetaCoreInitComplete> onMetaCoreComplete = new HashSet<>();

    /**
     * Built with the Callback constructor, so messages are handled on the looper of the thread
     * that first initialized Loader; main-process results and their callbacks run there.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == LOAD_DONE) {
                complete = true;
                onLoadComplete();
            } else if (msg.what == LOAD_FAILED) {
                LOG.e("load failed");
                onLoadFailed();
            }

            LOG.i("LOAD COMPLETE with", msg.what);
            return false;
        }
    });

    private Context baseCache = null;
    private HotfixResult resultCache = null;

    /**
     * Also counts loading as done once more than a minute has passed since startTime: 61 s after
     * start it returns true even if complete is false. Past 45 s it reports the overrun once.
     */
    public boolean isComplete() {
        if (complete) {
            return true;
        }

        long delay = System.currentTimeMillis() - startTime;

        if (!overTimeReported) {
            synchronized (this) {
                if (!overTimeReported) {
                    if (delay > TimeUnit.SECONDS.toMillis(45)) {
                        AccessExceptionHandler.caught("core load over time " + delay, new Throwable("overtime")).printStackTrace();
                        overTimeReported = true;
                    }
                }
            }
        }

        if (delay > TimeUnit.MINUTES.toMillis(1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The flag is set before the lock is taken, and waitForMetaCoreComplete checks it again inside
     * the lock. A callback is therefore either run there or already in the set drained here.
     * Callbacks run on the calling thread while the lock is held.
     */
    public void makeMetaCoreComplete() {
        metaCoreComplete = true;

        synchronized (onMetaCoreComplete) {
            Iterator<MetaCoreInitComplete> it = onMetaCoreComplete.iterator();

            while (it.hasNext()) {
                MetaCoreInitComplete complete = it.next();
                complete.onComplete();
            }

            onMetaCoreComplete.clear();
        }
    }

    /**
     * Runs the callback at once if isComplete says so, including the timeout case; otherwise the
     * callback waits in the set until onLoadComplete drains it.
     */
    public void waitForComplete(LibLoadComplete complete) {
        if (isComplete()) {
            complete.onComplete();
        } else {
            synchronized (onCompleteCallbacks) {
                onCompleteCallbacks.add(complete);
            }
        }
    }

    public void waitForMetaCoreComplete(MetaCoreInitComplete complete) {
        if (metaCoreComplete) {
            complete.onComplete();
        } else {
            synchronized (onMetaCoreComplete) {
                if (metaCoreComplete) {
                    complete.onComplete();
                } else {
                    onMetaCoreComplete.add(complete);
                }
            }
        }
    }

    /**
     * onLoadFailed calls this again with the stored base and result, so a retry repeats the whole
     * sequence and restarts the timer.
     */
    public void start(Context base, HotfixResult hotfixResult) {
        this.baseCache = base;
        this.resultCache = hotfixResult;
        startTime = System.currentTimeMillis();
        LoaderImpl.init(base, hotfixResult);

        LOG.i("LOAD CLASS", LoaderImpl.loadClasses());
        // Obtained up front but sent only in the main-process branch.
        final Message message = handler.obtainMessage();

        if (Helper.isMainProcess()) {
            new Thread(() -> {
                if (LoaderImpl.onMainProcess()) {
                    message.what = LOAD_DONE;
                } else {
                    message.what = LOAD_FAILED;
                }

                handler.sendMessage(message);
            }).start();
        } else {
            // Runs synchronously, so completion callbacks or a retry happen on the caller's thread
            // before start returns.
            if (LoaderImpl.onOtherProcess()) {
                complete = true;
                onLoadComplete();
            } else {
                LOG.e("load failed");
                onLoadFailed();
            }
        }
    }

    public String getLibVersion() {
        return LoaderImpl.getLibVersion();
    }

    public void onLoadComplete() {
        LOG.i("load on", Helper.getProcessName(), "in", System.currentTimeMillis() - startTime, "ms");
        synchronized (onCompleteCallbacks) {
            Iterator<LibLoadComplete> it = onCompleteCallbacks.iterator();
            while (it.hasNext()) {
                LibLoadComplete cb = it.next();
                cb.onComplete();
            }
            onCompleteCallbacks.clear();
        }
    }

    /**
     * Three attempts in all. attemptsLeft falls to 2, then 1, then 0, and at 0 the process kills
     * itself.
     */
    public void onLoadFailed() {
        // 最多尝试加载 3 次
        if (--attemptsLeft > 0)
            start(baseCache, resultCache);
        else
            Process.killProcess(Process.myPid());
    }

    /**
     * Never reset, so failures add up across every start call in the process.
     */
    private int attemptsLeft = 3;

    public void setXEventBroadcastImpl(Method method) {
        try {
            XEventBroadcasterForLib.setImpl(method);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike setXEventBroadcastImpl, errors here are dropped without printing.
     */
    public void setKibanaImpl(Method method) {
        try {
            KibanaHelperForLib.setImpl(method);
        } catch (Throwable e) {
        }
    }

    static class XEventBroadcasterForLib {
        static Config config = new Config() {
            @Override
            public String getKey() {
                return "XEventBroadcaster";
            }
        };

        static M impl = M.create(config, Method.class);

        /**
         * Passes on whatever the call throws; the setters in Loader catch it.
         */
        static void setImpl(Method method) throws Throwable {
            impl.call(method);
        }
    }

    static class KibanaHelperForLib {
        static Config config = new Config() {
            @Override
            public String getKey() {
                return "KibanaHelper";
            }
        };

        static M impl = M.create(config, Method.class);

        static void setImpl(Method method) throws Throwable {
            impl.call(method);
        }
    }
}
