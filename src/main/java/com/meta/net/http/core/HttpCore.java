/*
 * Holds the single OkHttp client and Retrofit instance that requests go through. Interceptors
 * collect in an OkHttpClient.Builder until initialize builds the client and Retrofit, and
 * createService needs that to have happened. request chooses between cache and network by the
 * cache strategy, realRequest enqueues the call, and HttpCallback turns the outcome into success,
 * failure or a cache fallback. Enqueued calls are kept in cancelCallMap by tag until their
 * callback finishes, so they can be canceled by tag.
 */
package com.meta.net.http.core;

import android.os.Looper;
import android.text.TextUtils;

import com.meta.net.cache.CacheManager;
import com.meta.net.cache.ICacheStrategy;
import com.meta.net.http.OnHttpInitializeCall;
import com.meta.net.http.OnRequestCallback;
import com.meta.net.http.config.HttpConstant;
import com.meta.net.http.convert.HttpConverterFactory;
import com.meta.net.http.exception.ExceptionParser;
import com.meta.net.http.exception.HttpBaseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Invocation;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * @description：内部核心
 */
public class HttpCore {
    /**
     * volatile lets the double-checked creation in get publish a fully built instance to other
     * threads.
     */
    private static volatile HttpCore instance;
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    private OnHttpInitializeCall<Boolean> checkNetworkAvailable;
    /**
     * Accumulates timeouts, the proxy setting and interceptors; only what it holds when initialize
     * first runs reaches the built client.
     */
    private OkHttpClient.Builder okHttpClientBuilder;
    /**
     * Maps a request tag to the last enqueued call carrying it; a new call with the same tag
     * replaces the older one here.
     */
    private Map<String, Call> cancelCallMap = new HashMap<>();

    public static HttpCore get() {
        if (instance == null) {
            synchronized (HttpCore.class) {
                if (instance == null) {
                    instance = new HttpCore();
                }
            }
        }
        return instance;
    }

    private HttpCore() {
        // Every timeout is 10000 ms, and callTimeout bounds the whole call end to end.
        okHttpClientBuilder = new OkHttpClient.Builder()
                .callTimeout(10000L, TimeUnit.MILLISECONDS)
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS);

        if (!HttpConstant.DEBUG) {
            okHttpClientBuilder.proxy(Proxy.NO_PROXY);//非调试模式禁止抓包
        }
    }


    public void addInterceptor(Interceptor interceptor) {
        if (okHttpClientBuilder != null) {
            okHttpClientBuilder.addInterceptor(interceptor);
        }
    }

    public void initialize(String baseUrl) {
        // Only the first call builds; later calls, even with another base URL, leave the existing
        // Retrofit and client in place.
        if (retrofit == null) {
            // Retrofit.Builder.baseUrl throws on a null or malformed URL, so initialize needs a
            // valid base URL.
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(HttpConverterFactory.create());
            if (okHttpClientBuilder != null) {
                okHttpClient = okHttpClientBuilder.build();
                builder.client(okHttpClient);
            }
            retrofit = builder.build();
        }
    }

    public <T> T createService(Class<T> type) {
        if (retrofit == null) {
            throw new ExceptionInInitializerError("You must be first init retrofit!!!");
        }
        return retrofit.create(type);
    }

    public String getBaseUrl() {
        if (retrofit != null) {
            return retrofit.baseUrl().toString();
        }
        return null;
    }

    /**
     * 是否检测网络
     *
     * @param checkNetworkAvailable
     */
    public void setCheckNetworkAvailable(OnHttpInitializeCall<Boolean> checkNetworkAvailable) {
        this.checkNetworkAvailable = checkNetworkAvailable;
    }

    /**
     * 取消所有请求
     */
    void cancelAll() {
        // Does nothing before initialize; the map entries of canceled calls are left for their
        // callbacks to remove.
        if (okHttpClient != null) {
            okHttpClient.dispatcher().cancelAll();
        }
    }

    /**
     * 取消此tag下所有请求
     */
    void cancelWithTag(Call call) {
        String tag = getTag(call);
        cancelWithTag(tag);
    }

    void cancelWithTag(String tag) {
        // Cancels and forgets only the call currently stored under the tag; an unknown tag does
        // nothing.
        if (cancelCallMap.containsKey(tag)) {
            cancel(cancelCallMap.get(tag));
            cancelCallMap.remove(tag);
        }
    }

    /**
     * 取消请求
     *
     * @param call
     */
    private void cancel(Call call) {
        if (call == null || call.isCanceled()) {
            return;
        }
        call.cancel();
    }

    /**
     * 获取泛型类型
     *
     * @param tClass
     * @param <T>
     * @return
     */
    private <T> Type getRequestDataType(Class<T> tClass) {
        // Returns the first type argument of the callback class's generic superclass. An anonymous
        // subclass written as new Base<User>() {} gives User, while a class whose superclass is
        // not parameterized gives null, which makes the caller skip the cache.
        Type _type = tClass.getGenericSuperclass();
        if (_type != null && _type instanceof ParameterizedType) {
            Type[] actualTypeArguments = ((ParameterizedType) _type).getActualTypeArguments();
            if (actualTypeArguments.length > 0) {
                return actualTypeArguments[0];
            }
        }
        return null;
    }

    <T> Response<T> syncRequest(Call<T> call) throws IOException {
        // The check compares the current thread's name with the main looper thread's name and
        // throws when they match, so sync requests must run off the main thread.
        checkMainThread("syncRequest");
        return call.execute();
    }

    private void checkMainThread(String method) {
        if (TextUtils.equals(Thread.currentThread().getName(), Looper.getMainLooper().getThread().getName())) {
            throw new IllegalThreadStateException("[" + method + "] Must call release on the main thread");
        }
    }

    <T> void request(Call<T> call, ICacheStrategy cacheStrategy, OnRequestCallback<T> callback) {
        // Pre-load delivers the cached data and still goes to the network. Offline and time stop
        // on a cache hit. Other types go straight to the network; failed uses the cache only
        // after a network failure.
        switch (cacheStrategy.getStrategyType()) {
            case ICacheStrategy.STRATEGY_PRE_LOAD_TYPE:
                // 先返回缓存，再继续发起网络请求
                Type type = null;
                // Without a callback or a resolvable data type, no cache is read and the request
                // goes to the network as usual.
                if (callback != null) {
                    type = getRequestDataType(callback.getClass());
                }
                if (type != null) {
                    CacheManager.requestCache(call, cacheStrategy, callback, type);
                }
                break;
            case ICacheStrategy.STRATEGY_OFFLINE_TYPE:
            case ICacheStrategy.STRATEGY_TIME_TYPE:
                // 缓存命中则不再发起网络请求
                Type type2 = null;
                if (callback != null) {
                    type2 = getRequestDataType(callback.getClass());
                }
                if (type2 != null) {
                    boolean isSuccess = CacheManager.requestCache(call, cacheStrategy, callback, type2);
                    if (isSuccess) {
                        return;
                    }
                }
                break;
            default:
                break;
        }
        realRequest(call, cacheStrategy, callback);
    }

    private <T> void realRequest(Call<T> call, ICacheStrategy cacheStrategy, OnRequestCallback<T> callback) {
        // When the network check reports false, the callback gets error type -1 and no call is
        // enqueued or stored.
        if (checkNetworkAvailable != null && !checkNetworkAvailable.onCall()) {
            if (callback != null) {
                callback.onFailed(new HttpBaseException(-1));
            }
            return;
        }
        // A Retrofit Call can run only once, so repeating a request needs call.clone().
        if (call.isExecuted()) {
            throw new RuntimeException("HttpCore request call already requested, please do not repeat!");
        }
        String tag = getTag(call);
        if (!isEmpty(tag)) {
            cancelCallMap.put(tag, call);
        }
        call.enqueue(new HttpCallback<>(cacheStrategy, callback));
    }

    private static String getTag(Call call) {
        // Prefers a String tag; otherwise it uses the Invocation tag, and String.valueOf turns a
        // missing one into the text null, which is not empty.
        String tag = call.request().tag(String.class);
        if (isEmpty(tag)) {
            Object tagObj = call.request().tag(Invocation.class);
            tag = String.valueOf(tagObj);
        }
        if (isEmpty(tag)) {
            tag = "";
        }
        return tag;
    }

    final class HttpCallback<T> implements Callback<T> {
        private OnRequestCallback<T> callback;
        private ICacheStrategy cacheStrategy;

        HttpCallback(ICacheStrategy cacheStrategy, OnRequestCallback<T> callback) {
            this.callback = callback;
            this.cacheStrategy = cacheStrategy;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // With no callback the outcome is dropped and nothing is cached.
            if (callback == null) {
                // remove with the call as its value deletes the entry only if it still maps to
                // this call, so a newer call under the same tag stays cancelable.
                cancelCallMap.remove(getTag(call), call);
                return;
            }
            try {
                //status code < 200 or >= 300 onFailed
                if (response.isSuccessful()) {
                    T t = response.body();
                    // onSuccess runs before saving, so a throw from it skips the cache save and
                    // also reaches the catch below, which then calls onFailed.
                    callback.onSuccess(t);
                    if (t != null) {
                        CacheManager.saveCache(call, cacheStrategy, t);
                    }
                } else {
                    // The error message comes from the status message, else from the error body
                    // text, else from response.toString().
                    HttpBaseException exception = new HttpBaseException();
                    exception.setErrorType(response.code());
                    if (!isEmpty(response.message())) {
                        exception.setErrorMsg(response.message());
                    } else {
                        ResponseBody responseBody = response.errorBody();
                        // contentLength is -1 when the length is unknown, so such a body is not
                        // read.
                        if (responseBody != null && responseBody.contentLength() > 0) {
                            // 响应体只能读取一次
                            String errorBody = responseBody.string();
                            if (!isEmpty(errorBody)) {
                                exception.setErrorMsg(errorBody);
                            }
                        }
                    }

                    if (isEmpty(exception.getErrorMsg())) {
                        exception.setErrorMsg(response.toString());
                    }

                    callback.onFailed(exception);
                }

            } catch (Throwable tr) {
                // Any throw, whether from the callbacks or from reading the error body, is
                // reported as a failure with the HTTP status code.
                callback.onFailed(new HttpBaseException(tr, response.code()));
            }
            cancelCallMap.remove(getTag(call), call);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            try {
                // Failed strategy: if the network fails, a cache hit is delivered instead of the error.
                if (cacheStrategy.getStrategyType() == ICacheStrategy.STRATEGY_FAILED_TYPE && callback != null) {
                    Type type = getRequestDataType(callback.getClass());
                    if (type != null) {
                        boolean isSuccess = CacheManager.requestCache(call, cacheStrategy, callback, type);
                        if (isSuccess) {
                            cancelCallMap.remove(getTag(call), call);
                            return;
                        }
                    }
                }
                if (callback != null) {
                    // Other strategies, or a cache miss, report the network error as mapped by
                    // ExceptionParser.
                    callback.onFailed(ExceptionParser.parser(t));
                }
            } catch (Throwable t2) {
                // A throw from the failure handling is swallowed and printed only in debug mode,
                // so the map entry is still removed below.
                if (HttpConstant.DEBUG) {
                    t2.printStackTrace();
                }
            }
            cancelCallMap.remove(getTag(call), call);
        }
    }


    private static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

}
