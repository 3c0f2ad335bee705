/*
 * Runs Runnables on two lazily created shared executors. async(Runnable) hands work to a pool that
 * reuses an idle thread or starts a new one and lets idle threads end after 5 seconds, while
 * async(Runnable, long) schedules work on a single-thread scheduler after a delay in milliseconds.
 * Each executor is created on first use with double-checked locking on the class, and neither is
 * shut down here.
 */
package exp.xyx.basic.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncRunnable {
    private static ExecutorService getExecutorService() {
        if (null == mExecutorService) {
            synchronized (AsyncRunnable.class) {
                if (null == mExecutorService) {
                    synchronized (AsyncRunnable.class) {
                        // Core size 0, no upper bound and a SynchronousQueue with no capacity mean
                        // tasks are never queued: each one either takes an idle thread or gets a
                        // new one.
                        mExecutorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 5, TimeUnit.SECONDS, new SynchronousQueue<>());
                    }
                }
            }
        }
        synchronized (AsyncRunnable.class) {
            return mExecutorService;
        }
    }

    /**
     * Not volatile; the final synchronized read in the getter is what makes the reference visible
     * to other threads.
     */
    private static ExecutorService mExecutorService;

    /**
     * 并行执行一个Runnable
     */
    public static void async(Runnable runnable) {
        getExecutorService().execute(runnable);
    }

    private static ScheduledExecutorService getScheduledExecutorService() {
        if (null == mScheduledExecutorService) {
            synchronized (AsyncRunnable.class) {
                if (null == mScheduledExecutorService) {
                    synchronized (AsyncRunnable.class) {
                        // With one thread, delayed tasks run one after another, so a long task
                        // holds back later ones.
                        mScheduledExecutorService = Executors.newScheduledThreadPool(1);
                    }
                }
            }
        }
        synchronized (AsyncRunnable.class) {
            return mScheduledExecutorService;
        }
    }

    private static ScheduledExecutorService mScheduledExecutorService;

    /**
     * 延迟多少时间执行Runnable
     *
     * @param delay 延迟的毫秒数
     */
    public static void async(Runnable runnable, long delay) {
        try {
            getScheduledExecutorService().schedule(runnable, delay, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
