/*
 * Replacement for the downloader plug-in's speed callback (outside code that can't be had).
 */
package com.meta.plugin.downloader.export.interfaces.callbacks;

public interface IDownloadSpeed {
    /** Bytes per second over the last second. */
    void on(long speed);
}
