/*
 * Replacement for the installer plug-in's net installer (com.meta.plugin.installer.export),
 * outside code that can't be had: it names the file a game's APK downloads to, checks it, and
 * hands it to the engine. Its zip-chunk hooks (for playing while downloading) are accepted and
 * ignored: the whole APK is downloaded first.
 */
package com.meta.plugin.installer.export.interfaces;

import java.io.File;

public interface INetInstaller {
    INetInstaller setPackageName(String packageName);

    INetInstaller setBaseApkDir(File dir);

    File getBaseApk();

    /** Throws unless the downloaded file is an APK of this package; hands it to the engine. */
    void forceCheck() throws Exception;

    /** The downloaded APK's signature: its SHA-1. */
    String getSig();

    boolean addZipPreChunkFilter(String entryName);

    void whenZipPreChunkComplete(String entryName);

    int addZipChunkPriority(String entryName);

    boolean addZipRebuildFilter(String entryName);

    void onRebuildComplete(File file);
}
