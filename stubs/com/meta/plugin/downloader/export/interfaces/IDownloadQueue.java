/*
 * Replacement for the downloader plug-in's queue (com.meta.plugin.downloader.export), outside code
 * that can't be had: the tasks started under it, by key.
 */
package com.meta.plugin.downloader.export.interfaces;

public interface IDownloadQueue {
    /** Stops the task of this key; it completes as interrupted. */
    void stop(String key);

    void stopAll();
}
