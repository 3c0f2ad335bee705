/*
 * Stand-in for the game downloader/installer plug-in's loader (com.meta.plugin.loader), outside
 * code that can't be had: the replacement plug-in classes are part of this build, so loading
 * keeps the application for them and is complete at once.
 */
package com.meta.plugin.loader;

import android.app.Application;

public class MetaPlugin {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void waitComplete() {
    }

    public static Application getApplication() {
        return application;
    }
}
