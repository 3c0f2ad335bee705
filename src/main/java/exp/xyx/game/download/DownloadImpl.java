/*
 * Describes a single download item as a set of default methods. Setters do nothing and getters
 * return null, 0 or false, so an implementer overrides only the state it keeps. DownloadCore,
 * NormalDownload and DownloadManager read the key, URL, queue, priority, info and listener from
 * the item. They write back the queue, priority, downloading flag, installer, error and install
 * result.
 */
package exp.xyx.game.download;

import com.meta.plugin.downloader.export.interfaces.IDownloadQueue;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadComplete;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadProgress;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadSpeed;
import com.meta.plugin.installer.export.interfaces.INetInstaller;

public interface DownloadImpl<T> {

    default void setKey(String key){

    }

    /**
     * Used by DownloadCore as the queue key and as the installer's package name, so the default
     * null would reach both.
     */
    default String key(){
        return null;
    }

    default void setUrl(String url){

    }

    default String url(){
        return null;
    }

    default Throwable error() {
        return null;
    }

    default void setError(Throwable error) {

    }

    default void setDownloadCurrentSize(long downloadCurrentSize) {

    }

    default long getDownloadCurrentSize() {
        return 0;
    }

    default void setDownloadTotalSize(long downloadTotalSize) {

    }

    default long getDownloadTotalSize() {
        return 0;
    }

    default INetInstaller getINetInstaller(){
        return null;
    }

    default void setINetInstaller(INetInstaller iNetInstaller) {

    }

    default void setIDownloadProgress(IDownloadProgress iDownloadProgress){

    }

    default IDownloadProgress getIDownloadProgress(){
        return null;
    }

    default void setIDownloadSpeed(IDownloadSpeed iDownloadSpeed){

    }

    default IDownloadSpeed getIDownloadSpeed(){
        return null;
    }

    default void setIDownloadComplete(IDownloadComplete iDownloadComplete){

    }

    default IDownloadComplete getIDownloadComplete(){
        return null;
    }


    default void setOnDownloadStatusListener(OnDownloadStatusListener<T> onDownloadStatusListener){

    }

    default OnDownloadStatusListener<T> getOnDownloadStatusListener(){
        return null;
    }

    default void removeOnDownloadStatusListener(OnDownloadStatusListener listener) {

    }

    default void setDownloading(boolean downloading){

    }

    /**
     * With the default false, DownloadCore never sees the item as running and starts a new task on
     * every call.
     */
    default boolean isDownloading(){
        return false;
    }

    default void setForceDownload(boolean forceDownload){

    }

    /**
     * DownloadInfoFactory sets this to false for DownloadInfo and to true for PreDownloadInfo.
     */
    default boolean isForceDownload(){
        return false;
    }

    default void setInfo(T info){

    }

    default T info(){
        return null;
    }

    default void setQueue(IDownloadQueue queue) {

    }

    default IDownloadQueue queue(){
        return null;
    }

    default void setPriority(int priority){

    }

    /**
     * The default is 0. NormalDownload overwrites it with a rising counter before DownloadCore
     * passes it to setQueue.
     */
    default int priority(){
        return 0;
    }

    default void setPreDownload(boolean isPre){

    }

    /**
     * DownloadManager uses this to choose the client: true routes to the PRE client and false to
     * NORMAL. On stop, a true value acts only while isWifiStatus is false.
     */
    default boolean preDownload(){
        return false;
    }


    default void setResult(boolean success, boolean interrupt, Throwable error) {

    }

    default void setInstallResult(boolean success, Throwable error) {

    }

    /**
     * Takes total first and then downloaded, while OnDownloadStatusListener.onDownloadProgress
     * takes downloaded first and then total.
     */
    default void setProgress(long total, long downLoaded) {

    }

    default void setSpeed(long speedByte) {

    }

    /**
     * Per-item callbacks with empty defaults. DownloadCore calls onDownloadStart before building
     * the task and onDownloadFailed when starting throws.
     */
    interface OnDownloadStatusListener<D> {

        default void onDownloadStart(D info) {

        }

        default void onDownloadProgress(D info, long downLoaded, long total){

        }

        default void onDownloadSpeed(D info, long speedByte){

        }

        default void onDownloadSuccess(D info) {

        }

        default void onDownloadInstallSuccess(D info) {

        }

        default void onDownloadInstallFailed(D info, Throwable error) {

        }

        default void onDownloadFailed(D info, Throwable error) {

        }

        default void onDownloadInterrupt(D info) {

        }
    }

    default void install() {

    }
}
