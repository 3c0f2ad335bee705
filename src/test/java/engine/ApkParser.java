package engine;

import java.io.File;

/**
 * A part of the engine that only the tests provide: the loader finds it under the key "ApkParser"
 * like the stand-in's parts, which gives the wrappers an overload and a field to reach.
 */
public class ApkParser {
    static String TAG = "ApkParser";

    static String getApkHash(File file) {
        return "file:" + file.getName();
    }

    static String getApkHash(String path) {
        return "path:" + path;
    }
}
