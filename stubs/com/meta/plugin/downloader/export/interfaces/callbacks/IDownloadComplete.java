/*
 * Replacement for the downloader plug-in's completion callback (outside code that can't be had).
 */
package com.meta.plugin.downloader.export.interfaces.callbacks;

public interface IDownloadComplete {
    /** Called once per task: success, failure with its error, or interrupt after a stop. */
    void on(boolean succeed, boolean interrupt, Throwable throwable, long took);
}
