/*
 * One download-and-install job for a DownloadAppInfo. start and stop hand the job to the
 * DownloadManager singleton; the downloader reports back through setProgress, setSpeed, setError
 * and setResult, and a successful result runs install(). install checks the package, runs the
 * installer's check and accepts the package through InstallManager, then reports through
 * setInstallResult to DownloadEventManager and the listener. The queue, priority, callbacks and
 * installer are set from outside and only stored here. The status listener is optional and
 * null-checked before each use, and the ON_DESTROY lifecycle event clears it.
 */
package exp.xyx.game.download;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import bridge.call.InstallManager;

import com.meta.log.L;
import com.meta.plugin.downloader.export.interfaces.IDownloadQueue;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadComplete;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadProgress;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadSpeed;
import com.meta.plugin.installer.export.interfaces.INetInstaller;

class DownloadAndInstall implements  DownloadInfo<DownloadAppInfo>, LifecycleObserver {


    private DownloadAppInfo mAppInfo;
    private IDownloadQueue mQueue;
    private int mPriority;
    private IDownloadProgress mDownloadProgress;
    private IDownloadSpeed mDownloadSpeed;
    private IDownloadComplete mDownloadComplete;
    private INetInstaller mInstaller;
    /**
     * Set true by setProgress and false by setResult and setInstallResult.
     */
    private boolean isDownloading;
    /**
     * Changed only by their setters; setProgress passes its numbers to the listener without
     * storing them.
     */
    private long downloadCurrentSize, downloadTotalSize;
    private DownloadImpl.OnDownloadStatusListener<DownloadAppInfo> mOnDownloadStatusListener;
    /**
     * Only stored here, for the downloader to read.
     */
    private boolean preDownload;
    private Throwable error;
    /**
     * Cached copies of the package name and APK URL, filled on first use.
     */
    private String key, url;
    private boolean isForceDownload;



    @Override
    public void start() {
        // This class only forwards; DownloadManager decides whether and when the download runs.
        DownloadManager.get().download(this);
    }

    @Override
    public void stop() {
        DownloadManager.get().stop(this);
    }

    @Override
    public void setInfo(DownloadAppInfo info) {
        mAppInfo = info;
    }

    @Override
    public DownloadAppInfo info() {
        return mAppInfo;
    }

    @Override
    public String key() {
        // The first non-empty value is cached, so a later setInfo does not change the key. With
        // null info it returns "" and tries again on the next call.
        if (TextUtils.isEmpty(key)) {
            key = (info() != null ? info().packageName() : "");
        }
        return key;
    }

    @Override
    public String url() {
        // Cached the same way as key(), from apkUrl().
        if (TextUtils.isEmpty(url)) {
            url = (info() != null ? info().apkUrl() : "");
        }
        return url;
    }

    @Override
    public void setForceDownload(boolean forceDownload) {
        isForceDownload = forceDownload;
    }

    @Override
    public boolean isForceDownload() {
        return isForceDownload;
    }

    @Override
    public void setPreDownload(boolean preDownload) {
        this.preDownload = preDownload;
    }

    @Override
    public boolean preDownload() {
        return preDownload;
    }

    @Override
    public void setError(Throwable throwable) {
        error = throwable;
        if (mOnDownloadStatusListener != null) {
            // A null error is reported as a new Throwable, so the listener never gets null.
            mOnDownloadStatusListener.onDownloadFailed(info(), error == null ? new Throwable() : error);
        }
    }

    @Override
    public Throwable error() {
        // Never null: with no stored error, each call returns a new Throwable.
        return error == null ? new Throwable() : error;
    }

    @Override
    public boolean isDownloading() {
        return isDownloading;
    }

    @Override
    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    @Override
    public long getDownloadCurrentSize() {
        return downloadCurrentSize;
    }

    @Override
    public void setDownloadCurrentSize(long size) {
        downloadCurrentSize = size;
    }

    @Override
    public long getDownloadTotalSize() {
        return downloadTotalSize;
    }

    @Override
    public void setDownloadTotalSize(long size) {
        downloadTotalSize = size;
    }

    @Override
    public void setSpeed(long speed) {
        if (mOnDownloadStatusListener != null) {
            // The speed is not stored, only forwarded.
            mOnDownloadStatusListener.onDownloadSpeed(info(), speed);
        }
    }

    @Override
    public void setResult(boolean success, boolean isCancel, Throwable e) {
        // Clears the downloading flag; the listener hears the outcome from IDownloadCompleteProxy.
        // A successful download goes straight on to install().
        setDownloading(false);
        if (success) {
            L.s("HXX-TEST_DI", "下载成功");
            install();
        }
    }

    @Override
    public void setProgress(long total, long current) {
        setDownloading(true);
        if (mOnDownloadStatusListener != null) {
            // The arguments reach the listener in swapped order: current first, then total.
            mOnDownloadStatusListener.onDownloadProgress(info(), current, total);
        }

    }

    @Override
    public void setInstallResult(boolean success, Throwable error) {
        L.s("HXX-TEST_DI", "安装结果", success ? "成功" : "失败");
        setDownloading(false);
        if (success) {
            // DownloadEventManager is told of every result, whether or not a listener is set.
            DownloadEventManager.get().onDownloadSuccessInstallSuccess(info(), 0L);
            if (mOnDownloadStatusListener != null) {
                mOnDownloadStatusListener.onDownloadInstallSuccess(info());
            }
        } else {
            DownloadEventManager.get().onDownloadSuccessInstallError(info(), error);
            if (mOnDownloadStatusListener != null) {
                // A null error is replaced with a new Throwable, as in setError.
                mOnDownloadStatusListener.onDownloadInstallFailed(info(), error == null ? new Throwable() : error);
            }
        }
    }

    @Override
    public IDownloadQueue queue() {
        return mQueue;
    }

    @Override
    public void setQueue(IDownloadQueue queue) {
        mQueue = queue;
    }

    @Override
    public void setPriority(int priority) {
        mPriority = priority;
    }

    @Override
    public int priority() {
        return mPriority;
    }

    @Override
    public void setIDownloadProgress(IDownloadProgress progress) {
        mDownloadProgress = progress;
    }

    @Override
    public IDownloadProgress getIDownloadProgress() {
        return mDownloadProgress;
    }

    @Override
    public void setIDownloadSpeed(IDownloadSpeed speed) {
        mDownloadSpeed = speed;
    }

    @Override
    public IDownloadSpeed getIDownloadSpeed() {
        return mDownloadSpeed;
    }

    @Override
    public void setIDownloadComplete(IDownloadComplete complete) {
        mDownloadComplete = complete;
    }

    @Override
    public IDownloadComplete getIDownloadComplete() {
        return mDownloadComplete;
    }

    @Override
    public void setINetInstaller(INetInstaller installer) {
        mInstaller = installer;
    }

    @Override
    public INetInstaller getINetInstaller() {
        return mInstaller;
    }

    @Override
    public void install() {
        L.s("HXX-TEST_DI", "安装");
        if (info() == null) {
            return;
        }
        // An already installed app reports a successful install at once.
        if (DH.isAppInstalled(this)) {
            setInstallResult(true, null);
            return;
        }
        L.s("HXX-TEST_DI", "APK还没有安装");
        try {
            L.s("HXX-TEST_DI", "执行校验");
            getINetInstaller().forceCheck();
        } catch (Throwable e) {
            e.printStackTrace();
            L.s("HXX-TEST_DI", "执行校验Error", e);
            setInstallResult(false, e);
            return;
        }
        try {
            L.s("HXX-TEST_DI", "通知内核ACCEPT");
            // Accepts using the package name and the installer's signature; a false result is
            // reported as a failure with an empty-message Throwable.
            boolean ok = InstallManager
                    .accept(info().packageName(), getINetInstaller().getSig());
            if (ok) {
                L.s("HXX-TEST_DI", "通知内核ACCEPT-SUCCESS");
                setInstallResult(true, null);
            } else {
                L.s("HXX-TEST_DI", "通知内核ACCEPT-FAILED");
                setInstallResult(false, new Throwable(""));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            L.s("HXX-TEST_DI", "通知内核ACCEPT-Error", e);
            setInstallResult(false, e);
        }
    }

    @Override
    public void setOnDownloadStatusListener(DownloadImpl.OnDownloadStatusListener<DownloadAppInfo> listener) {
        mOnDownloadStatusListener = listener;
    }

    @Override
    public DownloadImpl.OnDownloadStatusListener<DownloadAppInfo> getOnDownloadStatusListener() {
        return mOnDownloadStatusListener;
    }

    @Override
    public void removeOnDownloadStatusListener(DownloadImpl.OnDownloadStatusListener listener) {
        // Clears the listener only if it is the one passed.
        if (mOnDownloadStatusListener == listener) mOnDownloadStatusListener = null;
    }

    /**
     * Passing its own current listener means the identity check always matches, so the listener is
     * cleared; this runs only if the object is registered as a lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        removeOnDownloadStatusListener(mOnDownloadStatusListener);
    }

}
