/*
 * Provides a static logging facade over Android's Log that adds the caller's stack frame to each
 * message and splits long text into chunks. Every level method sends its message to println, which
 * writes to Logcat, or to System.out for priority VERBOSE - 1, only when DEBUG is on. Separately,
 * it forwards to a LogOutput when output is enabled and one is set. Each call returns one shared
 * TracePrint whose traceAll dumps the full stack at the priority of the most recent call.
 */
package com.meta.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * Description : Log<br>
 * <p>
 * 根据caller trace栈信息输出调用信息,Log大小超过限制后分段打印
 */
public class L {

    /**
     * 是否显示debug信息
     */
    public static boolean DEBUG = false;

    private static final String TAG = "--L--";

    /**
     * Maximum characters per Logcat line; a 5000-character message is printed as two pieces,
     * 0–3500 and 3500–5000.
     */
    private static final int SUB_LENGTH = 3500;

    private static LogOutput logOutput;

    private static boolean outputEnable;

    /**
     * One static instance is shared by every call, so its priority is whatever the last println
     * set; traceAll must be chained straight after the log call to match it.
     */
    private static DefaultTracePrint tracePrint = new DefaultTracePrint();

    private L() {
    }

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    public static void setOutputEnable(boolean outputEnable) {
        L.outputEnable = outputEnable;
    }

    public static void setLogOutput(LogOutput logOutput) {
        L.logOutput = logOutput;
    }

    public static TracePrint v(Object... msgs) {
        v(TAG, msgs);
        return tracePrint;
    }

    public static TracePrint v(String tag, Object... msgs) {
        println(tag, Log.VERBOSE, msgs);
        return tracePrint;
    }

    public static TracePrint d(Object... msgs) {
        d(TAG, msgs);
        return tracePrint;
    }

    public static TracePrint d(String tag, Object... msgs) {
        println(tag, Log.DEBUG, msgs);
        return tracePrint;
    }

    public static TracePrint i(Object... msgs) {
        i(TAG, msgs);
        return tracePrint;
    }

    public static TracePrint i(String tag, Object... msgs) {
        println(tag, Log.INFO, msgs);
        return tracePrint;
    }

    public static TracePrint w(Object... msgs) {
        w(TAG, msgs);
        return tracePrint;
    }

    public static TracePrint w(String tag, Object... msgs) {
        println(tag, Log.WARN, msgs);
        return tracePrint;
    }

    public static TracePrint e(Object... msgs) {
        e(TAG, msgs);
        return tracePrint;
    }

    public static TracePrint e(String tag, Object... msgs) {
        println(tag, Log.ERROR, msgs);
        return tracePrint;
    }

    public static TracePrint a(Object... msgs) {
        println(TAG, Log.ASSERT, msgs);
        return tracePrint;
    }

    public static TracePrint s(Object... msgs) {
        // VERBOSE - 1 is below every Log priority, which println takes as a signal to print to
        // System.out instead of Logcat.
        println(TAG, Log.VERBOSE - 1, msgs);
        return tracePrint;
    }

    private static void println(String tag, int priority, Object... msgs) {
        if (DEBUG) {
            tracePrint.setPriority(priority);
            // This trace is only used by the System.out branch; the Logcat branch prints its trace
            // separately, after the message chunks.
            String stackTrace = printStackTrace(false);
            if (priority <= Log.VERBOSE - 1) {
                System.out.println(tag + ":" + TextUtils.join("   ", msgs) + stackTrace);
            } else {
                // With null msgs the tag itself becomes the logged text.
                String msg = msgs != null ? TextUtils.join("   ", msgs) : tag;
                // Integer division plus one gives the chunk count, and the end index is clamped to
                // the message length.
                int segmentCount = msg.length() / SUB_LENGTH + 1;
                for (int i = 0; i < segmentCount; i++) {
                    int startIndex = i * SUB_LENGTH;
                    int endIndex = (i + 1) * SUB_LENGTH;
                    endIndex = endIndex > msg.length() ? msg.length() : endIndex;
                    Log.println(priority, tag, msg.substring(startIndex, endIndex));
                }
                // Messages tagged --HTTP-- are printed without the trailing caller line.
                if (!TextUtils.equals("--HTTP--", tag)) {
                    // 最后打印StackTrace信息
                    Log.println(priority, tag, printStackTrace(false));
                }
            }
        }
        // Forwarding does not depend on DEBUG, so release builds can still feed a LogOutput.
        if (outputEnable && logOutput != null) {
            logOutput.println(priority, tag, msgs, printStackTrace(false));
        }
    }

    /**
     * @param needAll 是否打印所有调用
     */
    public static String printStackTrace(boolean needAll) {
        StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        boolean isStart = false;
        for (StackTraceElement st : stackTraces) {
            if (needAll) {
                sb.append(st);
                sb.append("\n");
            } else {
                // 过滤掉底层调用
                if (!isEmpty(st.getClassName()) && st.getClassName().contains(L.class.getName())) {
                    isStart = true;
                    continue;
                }
                // The first frame after the run of L frames is the code that called the logger;
                // only that one is kept. If none is found, an empty string is returned.
                if (isStart) {
                    // 上方调用
                    sb.append("[Trace:");
                    sb.append(st);
                    sb.append("]");
                    break;
                }
            }
        }
        return sb.toString();

    }

    private static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public interface TracePrint {
        void traceAll();
    }

    private static class DefaultTracePrint implements TracePrint {
        private int priority;

        void setPriority(int priority) {
            this.priority = priority;
        }

        @Override
        public void traceAll() {
            // When DEBUG is off, nothing is printed or forwarded, even if output is enabled.
            if (!DEBUG) {
                return;
            }
            String stackTrace = printStackTrace(true);
            if (priority <= Log.VERBOSE - 1) {
                System.out.println(TAG + ":" + stackTrace);
            } else {
                Log.println(priority, TAG, stackTrace);
            }
            if (outputEnable && logOutput != null) {
                logOutput.println(priority, TAG, stackTrace);
            }
        }
    }

}
