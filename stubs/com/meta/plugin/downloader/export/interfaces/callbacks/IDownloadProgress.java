/*
 * Replacement for the downloader plug-in's progress callback (outside code that can't be had).
 */
package com.meta.plugin.downloader.export.interfaces.callbacks;

public interface IDownloadProgress {
    /** The file's total size first, then the bytes downloaded so far. */
    void on(long total, long downloaded);
}
