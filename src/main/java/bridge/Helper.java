/*
 * Identifies which of the app's own processes the code is running in, and offers small process
 * utilities on top of that. Every static query reads a Context that must first be handed to init
 * on the shared inst; until then they report UNKNOWN or the placeholder name. ProcessType finds
 * the current process name by matching this pid in ActivityManager's running list, caches it, and
 * classifies it against the package name. killXAndP applies the same classification to every
 * running process.
 */
package bridge;

import android.app.ActivityManager;
import android.content.Context;

import fake.utils.LOG;

import java.io.Closeable;
import java.util.List;

public class Helper {
    private static final LOG LOG = new LOG("Helper");
    public static final Helper inst = new Helper();

    /**
     * Null until init is called; every static method below reads it through inst.
     */
    private Context context = null;

    public void init(Context context) {
        this.context = context;
    }

    public static String getProcessName() {
        return ProcessType.getName(inst.context);
    }

    public static int getProcessType() {
        return ProcessType.getType(inst.context);
    }

    /**
     * Kills each visible running process classified as X or PLUGIN, e.g. "pkg:x" or "pkg:p2", and
     * leaves the rest alone. Any exception, including one caused by a skipped init, is printed and
     * the method returns false.
     */
    public static boolean killXAndP(){
        try {
            ActivityManager am = (ActivityManager) inst.context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo ai : list) {
                int type = ProcessType.getType(inst.context.getPackageName(), ai.processName);
                if (type == ProcessType.X || type == ProcessType.PLUGIN) {
                    android.os.Process.killProcess (ai.pid);
                    LOG.i("kill process", ai.processName, ai.pid);
                }
            }
            return true;
        }catch (Throwable e){
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isMainProcess() {
        return ProcessType.getType(inst.context) == ProcessType.MAIN;
    }

    public static boolean isXProcess() {
        return ProcessType.getType(inst.context) == ProcessType.X;
    }

    public static boolean isPluginProcess() {
        return ProcessType.getType(inst.context) == ProcessType.PLUGIN;
    }

    public static boolean notVAProcess() {
        return ProcessType.getType(inst.context) == ProcessType.NOT_VA_PROCESS;
    }

    /**
     * Closes each argument on its own: nulls are skipped, and a failure on one is swallowed so the
     * others still get closed.
     */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }

            try {
                closeable.close();
            }
            catch (Throwable ee) {
            }
        }
    }


    public static class ProcessType {
        private static final String UNKNOWN_PROCESS_NAME = "unknown process";
        public static int MAIN = 1;
        public static int X = 2;
        public static int PLUGIN = 3;
        public static int NOT_VA_PROCESS = 4;
        public static int OTHER_APP = -1;
        public static int UNKNOWN = 0;

        /**
         * Once found, it is kept for the life of the class. A failed lookup leaves it null, so the
         * next call searches again.
         */
        private static String processName;

        static String getName(Context context) {
            if (context == null) {
                return UNKNOWN_PROCESS_NAME;
            } else {
                init(context);
                return processName == null ? UNKNOWN_PROCESS_NAME : processName;
            }
        }

        static int getType(Context context) {
            if (context == null) {
                return UNKNOWN;
            } else {
                init(context);
                return processName == null ? UNKNOWN : getType(context.getPackageName(), processName);
            }
        }

        /**
         * With package "com.a": "com.a" gives MAIN, "com.a:x" gives X and "com.a:p12" gives
         * PLUGIN. "com.a:pfoo" and "com.a:p" give NOT_VA_PROCESS because the suffix does not parse
         * as an int. "org.b" gives OTHER_APP. Only a prefix test is made, so "com.ab" gives
         * NOT_VA_PROCESS.
         */
        static int getType(String packageName, String processName) {
            if (!processName.startsWith(packageName)) {
                return OTHER_APP;
            } else if (packageName.equals(processName)) {
                return MAIN;
            } else if (processName.equals(packageName + ":x")) {
                return X;
            } else {
                String pluginPrefix = packageName + ":p";

                if (processName.startsWith(pluginPrefix)) {
                    // replace removes every occurrence of the prefix, not only the leading one;
                    // for "com.a:p12" the id is "12".
                    String id = processName.replace(pluginPrefix, "");

                    try {
                        Integer.parseInt(id);
                        return PLUGIN;
                    } catch (Throwable e) {
                        return NOT_VA_PROCESS;
                    }
                } else {
                    return NOT_VA_PROCESS;
                }
            }
        }

        static void init(Context context) {
            if (processName != null) {
                return;
            }
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return;
            }
            List<ActivityManager.RunningAppProcessInfo> appProcessList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
                // Only the entry whose pid is this process's pid is taken; if none matches,
                // processName stays null.
                if (appProcess.pid == android.os.Process.myPid()) {
                    processName = appProcess.processName;
                    break;
                }
            }
        }
    }
}
