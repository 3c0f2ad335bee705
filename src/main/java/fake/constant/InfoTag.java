/*
 * Keeps two separate code-to-message tables, one for error prompts and one for status prompts.
 * Each table is filled as a side effect of initializing its public constants through gen and is
 * read with getString.
 */
package fake.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 提示语的标记。
 *
 * Error 错误标记。常用来处理异常。<br/>
 * Statement 声明标记。常用来显示状态。<br/>
 */
public class InfoTag {
    /**
     * Stores msg under v and returns v, so a constant's initializer both defines the code and
     * records its text; a repeated v overwrites the earlier message.
     */
    static int gen(int v, String msg, Map<Integer, String> StrValue){
        StrValue.put(v, msg);
        return v;
    }

    /** 错误标记。常用来处理异常。 */
    public static class Error {
        /**
         * Must stay declared above the constants because static initializers run in textual order,
         * and gen would otherwise receive a null map.
         */
        private static final Map<Integer, String> messages = new HashMap<>();
        public static final int CONNECT_FAILED   = gen (1, "网络连接失败，请稍后重试。", messages);
        public static final int FILE_OCCUPIED    = gen (2, "文件被占用，可尝试重启示例应用或重启系统。", messages);
        public static final int UNKNOWN_ERROR    = gen (3, "发生了未知错误，请稍后重试。", messages);
        public static final int BROKEN_APK_FILE  = gen (4, "文件已损坏，可能与当前安卓版本不兼容。", messages);
        public static final int INTERRUPTED      = gen (5, "已取消。", messages);

        /** 通过错误码获取提示语。 */
        public static String getString(int code){
            return messages.get(code);
        }
    }

    /** 声明标记。常用来显示状态。 */
    public static class Statement {
        /**
         * A separate map is needed because Statement reuses codes 1 to 5, so code 1 here has
         * different text than in Error.
         */
        private static final Map<Integer, String> messages = new HashMap<>();
        public static final int CONNECTING       = gen (1, "连接中...", messages);
        public static final int DOWNLOADING      = gen (2, "下载中...", messages);
        public static final int UNZIP            = gen (3, "文件解压中...", messages);
        public static final int CHECKING_FILES   = gen (4, "文件校验中...", messages);
        public static final int PARSING          = gen (5, "文件解析中...", messages);

        /** 通过状态码获取提示语。 */
        public static String getString(int code){
            // Returns null for a code never registered, such as 0 or 6.
            return messages.get(code);
        }
    }
}
