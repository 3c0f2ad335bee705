package com.meta.plugin.loader.utils;

import java.io.File;

public class FileManager {

    /**
     * Makes the parent folder of a file about to be written; false when it can't be made.
     */
    public static boolean preWrite(File file) {
        File dir = file.getParentFile();
        return dir == null || dir.isDirectory() || dir.mkdirs();
    }
}
