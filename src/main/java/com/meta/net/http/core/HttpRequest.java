/*
 * Public entry point for sending Retrofit calls through HttpCore. create wraps a call in a
 * Builder, which collects a cache strategy, a callback and an optional lifecycle owner. async or
 * call then enqueue the call, while sync runs it on the current thread. The static cancel methods
 * reach HttpCore's tag map and its client dispatcher.
 */
package com.meta.net.http.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.meta.net.cache.CacheStrategy;
import com.meta.net.cache.ICacheStrategy;
import com.meta.net.http.OnRequestCallback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @description：执行请求
 */
public class HttpRequest {

    /**
     * 取消所有请求
     */
    public static void cancelAll() {
        HttpCore.get().cancelAll();
    }

    /**
     * 取消对应请求
     *
     * @param call
     */
    public static void cancel(Call call) {
        // Cancels by the call's tag, so it stops whichever call is currently stored under that
        // tag, which may be a different, later call.
        HttpCore.get().cancelWithTag(call);
    }

    public static void cancel(String tag) {
        HttpCore.get().cancelWithTag(tag);
    }


    private static String getTag(Call call) {
        String tag = call.request().tag(String.class);
        if (isEmpty(tag)) {
            Object tagObj = call.request().tag();
            tag = String.valueOf(tagObj);
        }
        if (isEmpty(tag)) {
            tag = "";
        }
        return tag;
    }

    private static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static <T> Builder<T> create(Call<T> call) {
        return new Builder<T>().call(call);
    }

    public static final class Builder<T> implements LifecycleObserver {


        private ICacheStrategy cacheStrategy;
        private OnRequestCallback<T> onRequestCallback;
        private Call<T> call;

        private Builder() {
        }

        private Builder<T> call(Call<T> call) {
            this.call = call;
            return this;
        }

        /**
         * 绑定声明周期
         *
         * @param lifecycleOwner
         * @return
         */
        public Builder<T> bind(LifecycleOwner lifecycleOwner) {
            // A null owner is ignored; once bound, the owner's ON_DESTROY cancels the call.
            if (lifecycleOwner != null) {
                lifecycleOwner.getLifecycle().addObserver(this);
            }
            return this;
        }


        /**
         * 缓存策略
         *
         * @param cacheStrategy
         * @return
         */
        public Builder<T> cacheStrategy(ICacheStrategy cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        /**
         * 执行异步请求
         *
         * @param callback
         */
        public void call(OnRequestCallback<T> callback) {
            this.onRequestCallback = callback;
            async();
        }

        /**
         * 执行异步
         */
        public void async() {
            // A missing strategy becomes CacheStrategy.NONE, since HttpCore reads the strategy
            // type of every request.
            if (cacheStrategy == null) {
                cacheStrategy = CacheStrategy.NONE();
            }
            // May run without a callback; the response is then dropped and nothing is cached.
            HttpCore.get().request(call, cacheStrategy, onRequestCallback);
        }

        /**
         * 执行同步请求
         *
         * @return
         */
        public Response<T> sync() throws IOException {
            // Ignores the cache strategy and callback, and throws when run on the main thread.
            return HttpCore.get().syncRequest(call);
        }

        private void release() {
            if (onRequestCallback != null) {
                onRequestCallback = null;
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private void onDestroy() {
            // The check skips a call that is already canceled, for example through
            // HttpRequest.cancel.
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
            release();
        }
    }

}
