/*
 * Replacement for the downloader plug-in (com.meta.plugin.downloader.export), outside code that
 * can't be had: it really downloads a URL to a file over HTTP (OkHttp), resuming a partial file,
 * reports progress about four times a second and speed once a second, and completes exactly once:
 * success, failure with its error, or interrupt after a stop. Callbacks arrive on the main
 * thread. The zip-chunk hooks are accepted and ignored: the whole file is downloaded.
 */
package com.meta.plugin.downloader.export;

import android.os.Handler;
import android.os.Looper;

import com.meta.plugin.downloader.export.interfaces.IDownloadQueue;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadComplete;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadProgress;
import com.meta.plugin.downloader.export.interfaces.callbacks.IDownloadSpeed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadFactory {
    private static final OkHttpClient client = new OkHttpClient();

    public static IDownloadQueue newDownloadQueue() {
        return new Queue();
    }

    public static ZipTaskBuilder newDownloadZipTaskBuilder() {
        return new ZipTaskBuilder();
    }

    private static class Queue implements IDownloadQueue {
        private final ExecutorService executor = Executors.newCachedThreadPool();
        private final Map<String, Task> tasks = new ConcurrentHashMap<>();

        @Override
        public void stop(String key) {
            Task task = tasks.get(key);
            if (task != null) {
                task.stop();
            }
        }

        @Override
        public void stopAll() {
            for (Task task : tasks.values()) {
                task.stop();
            }
        }
    }

    public static class ZipTaskBuilder {
        private File saveFile;
        private String url;
        private IDownloadComplete complete;
        private IDownloadProgress progress;
        private IDownloadSpeed speed;
        private Queue queue;
        private String key;

        public ZipTaskBuilder addZipPreChunkFilter(Predicate<String> filter) {
            return this;
        }

        public ZipTaskBuilder whenZipPreChunkComplete(Consumer<String> listener) {
            return this;
        }

        public ZipTaskBuilder addZipChunkPriority(ToIntFunction<String> priority) {
            return this;
        }

        public ZipTaskBuilder addZipRebuildFilter(Predicate<String> filter) {
            return this;
        }

        public ZipTaskBuilder onRebuildComplete(Consumer<File> listener) {
            return this;
        }

        public ZipTaskBuilder saveFile(File saveFile) {
            this.saveFile = saveFile;
            return this;
        }

        public ZipTaskBuilder url(String url) {
            this.url = url;
            return this;
        }

        public ZipTaskBuilder whenComplete(IDownloadComplete complete) {
            this.complete = complete;
            return this;
        }

        public ZipTaskBuilder whenProgress(IDownloadProgress progress) {
            this.progress = progress;
            return this;
        }

        public ZipTaskBuilder whenSpeedMessage(IDownloadSpeed speed) {
            this.speed = speed;
            return this;
        }

        /** The priority is accepted; tasks of a queue run side by side. */
        public ZipTaskBuilder setQueue(IDownloadQueue queue, String key, int priority) {
            this.queue = (Queue) queue;
            this.key = key;
            return this;
        }

        public Task build() {
            return new Task(this);
        }
    }

    public static class Task {
        private final ZipTaskBuilder b;
        private final AtomicBoolean done = new AtomicBoolean();
        private volatile boolean stopped;
        private volatile Call call;
        private final long start = System.currentTimeMillis();

        private Task(ZipTaskBuilder builder) {
            b = builder;
        }

        public void startAsync() {
            b.queue.tasks.put(b.key, this);
            b.queue.executor.execute(this::run);
        }

        void stop() {
            stopped = true;
            Call running = call;
            if (running != null) {
                running.cancel();
            }
        }

        private void run() {
            File part = new File(b.saveFile.getPath() + ".tmp");
            try {
                b.saveFile.getParentFile().mkdirs();
                long have = part.length();
                Request.Builder request = new Request.Builder().url(b.url);
                if (have > 0) {
                    request.header("Range", "bytes=" + have + "-");
                }
                call = client.newCall(request.build());
                if (stopped) {
                    call.cancel();
                }
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + b.url);
                    }
                    boolean resumed = response.code() == 206;
                    ResponseBody body = response.body();
                    long downloaded = resumed ? have : 0;
                    long total = body.contentLength() < 0 ? -1 : downloaded + body.contentLength();
                    long lastProgress = 0, lastSpeed = System.currentTimeMillis(), speedBytes = 0;
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(part, resumed)) {
                        byte[] buffer = new byte[16 * 1024];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            downloaded += n;
                            speedBytes += n;
                            long now = System.currentTimeMillis();
                            if (now - lastProgress >= 250) {
                                lastProgress = now;
                                progress(total, downloaded);
                            }
                            if (now - lastSpeed >= 1000) {
                                long perSecond = speedBytes * 1000 / (now - lastSpeed);
                                onMain(() -> b.speed.on(perSecond));
                                lastSpeed = now;
                                speedBytes = 0;
                            }
                        }
                    }
                    progress(total < 0 ? downloaded : total, downloaded);
                }
                if (!part.renameTo(b.saveFile)) {
                    throw new IOException("can't move " + part + " to " + b.saveFile);
                }
                complete(true, false, null);
            } catch (Throwable e) {
                complete(false, stopped, stopped ? null : e);
            }
        }

        private static void onMain(Runnable callback) {
            new Handler(Looper.getMainLooper()).post(callback);
        }

        private void progress(long total, long downloaded) {
            onMain(() -> b.progress.on(total, downloaded));
        }

        private void complete(boolean succeed, boolean interrupt, Throwable error) {
            b.queue.tasks.remove(b.key, this);
            if (done.compareAndSet(false, true)) {
                long took = System.currentTimeMillis() - start;
                onMain(() -> b.complete.on(succeed, interrupt, error, took));
            }
        }
    }
}
