/*
 * Sets up the shared HTTP stack from chained options. A Builder collects the debug flag, cache key
 * source and storage, base URL, interceptors, header supplier, logger, network check and response
 * transform. build hands them to a fresh instance whose initialize pushes each one into the
 * HttpCore singleton, CacheManager and HttpConverterFactory. Interceptors must reach HttpCore
 * before its initialize builds the client, so user interceptors go in first, then the header
 * interceptor, then the logger, and only then the base URL. createService then returns Retrofit
 * service proxies from that core.
 */
package com.meta.net.http;

import com.meta.net.cache.CacheManager;
import com.meta.net.cache.CacheStorage;
import com.meta.net.http.config.HttpConstant;
import com.meta.net.http.config.HttpLogger;
import com.meta.net.http.convert.HttpConverterFactory;
import com.meta.net.http.convert.ResponseTransformFactory;
import com.meta.net.http.convert.ResponseTransformImpl;
import com.meta.net.http.core.HttpCore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @description：请求基本配置
 */
public class HttpInitialize {

    /**
     * Header supplier kept on the instance that build creates; the header interceptor calls it on
     * every request, so the headers can change between requests.
     */
    private OnHttpInitializeCall<Map<String,String>> baseHead;

    /**
     * 初始化配置
     */
    public static final class Builder {
        /**
         * Copied into HttpConstant.DEBUG, and also required for the logging interceptor to be
         * added.
         */
        private boolean debug;
        private OnHttpInitializeCall<String> userUniqueKey;//缓存唯一key计算 如果开启了缓存需要设置
        private OnHttpInitializeCall<Map<String,String>> baseHead;
        /**
         * When null, initialize leaves CacheManager's storage and cache setup untouched.
         */
        private CacheStorage<String, String> defaultCacheStorage;
        private String baseUrl;
        /**
         * Consulted by HttpCore before each asynchronous network call; false fails the request
         * with error type -1.
         */
        private OnHttpInitializeCall<Boolean> checkNetwork;//网络可用检测
        /**
         * Created lazily by interceptor, so it stays null when none was added; insertion order
         * becomes the order the interceptors run in.
         */
        private List<Interceptor> interceptorList;
        private ResponseTransformFactory.OnBusinessTransform businessTransform;
        private HttpLogger.Logger logger;//打印日志
        private HttpLogger.Level loggerLevel;//打印日志级别

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * 设置debug状态下打印一些日志
         *
         * @param debug
         * @return
         */
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }


        /**
         * 用户唯一key 切换账号时应当使用新的uniquekey 避免缓存错乱 如果不进行缓存则可不管
         *
         * @param userUniqueKey
         */
        public Builder userUniqueKey(OnHttpInitializeCall<String> userUniqueKey){
            this.userUniqueKey=userUniqueKey;
            return this;
        }

        /**
         * 基本头
         *
         * @param baseHead
         * @return
         */
        public Builder baseHead(OnHttpInitializeCall<Map<String,String>> baseHead){
            this.baseHead=baseHead;
            return this;
        }

        /**
         * 默认的缓存存储 不配置则不使用自定义存储
         *
         * @param defaultCacheStorage
         * @return
         */
        public Builder defaultCacheStorage(CacheStorage<String, String> defaultCacheStorage){
            this.defaultCacheStorage=defaultCacheStorage;
            return this;
        }

        /**
         * baseUrl
         *
         * @param baseUrl
         * @return
         */
        public Builder baseUrl (String baseUrl){
            this.baseUrl=baseUrl;
            return this;
        }

        /**
         * 配置添加的拦截器
         *
         * @return
         */
        public Builder interceptor(Interceptor interceptor) {
            if (interceptor != null) {
                if (interceptorList == null) {
                    interceptorList = new ArrayList<>();
                }
                // Adding an equal interceptor twice keeps a single entry, since contains compares
                // with equals.
                if (!interceptorList.contains(interceptor)) {
                    interceptorList.add(interceptor);
                }
            }
            return this;
        }

        /**
         * 业务数据返回拦截和转换
         * @param businessTransform
         * @return
         */
        public Builder responseBusinessTransform(ResponseTransformFactory.OnBusinessTransform businessTransform){
            this.businessTransform=businessTransform;
            return this;
        }

        /**
         * 日志 logger
         *
         * @param logger
         * @return
         */
        public Builder HttpLogger(HttpLogger.Logger logger) {
            this.logger = logger;
            return this;
        }

        /**
         * 日志等级，不设置则默认为body
         *
         * @param loggerLevel
         * @return
         */
        public Builder HttpLoggerLevel(HttpLogger.Level loggerLevel) {
            this.loggerLevel = loggerLevel;
            return this;
        }

        public Builder checkNetwork(OnHttpInitializeCall<Boolean> checkNetwork) {
            this.checkNetwork = checkNetwork;
            return this;
        }

        /**
         * 构建
         */
        public void build() {
            // Each call makes a new instance, but interceptors go to the shared HttpCore, so a
            // second build adds them again while HttpCore keeps the client and base URL from the
            // first call.
            new HttpInitialize().initialize(this);
        }
    }

    /**
     * 初始化
     *
     * @param builder
     */
    private void initialize(Builder builder){
        if(builder==null){
            return;
        }
        // Set first so that HttpCore, if its singleton is created by a call below, reads the right
        // flag when deciding whether to force a direct connection with no proxy.
        HttpConstant.DEBUG = builder.debug;
        if(builder.userUniqueKey!=null){
            CacheManager.setUserUniqueID(builder.userUniqueKey);
        }
        // The storage is installed before initializeCache runs, so the cache is set up with it.
        if(builder.defaultCacheStorage!=null){
            CacheManager.setDefaultCacheStorage(builder.defaultCacheStorage);
            CacheManager.initializeCache();
        }
        // User interceptors are added before the header and logging ones, so they run first and
        // see the request before the base headers are added.
        if(builder.interceptorList!=null && builder.interceptorList.size()>0){
            for (Interceptor interceptor : builder.interceptorList) {
                HttpCore.get().addInterceptor(interceptor);
            }
        }
        // Added after user interceptors and before the logger, so a logged request already carries
        // these headers.
        if(builder.baseHead!=null){
            baseHead=builder.baseHead;
            HttpCore.get().addInterceptor(baseHeaderInterceptor());
        }
        setHttpLogger(builder);
        // Builds the OkHttpClient and Retrofit from everything added so far; interceptors added
        // after this point do not reach the built client.
        HttpCore.get().initialize(builder.baseUrl);
        if (builder.checkNetwork != null) {
            HttpCore.get().setCheckNetworkAvailable(builder.checkNetwork);
        }
        // Runs last; it only touches the converter factory and does not depend on the client.
        setResponseTransform(builder);

    }

    /**
     * 创建服务
     *
     * @param type
     * @param <T>
     * @return
     */
    public static <T> T createService(Class<T> type) {
        return HttpCore.get().createService(type);
    }

    /**
     * 填充基本头拦截器
     *
     * @return
     */
    private Interceptor baseHeaderInterceptor(){
        return new Interceptor(){

            @Override
            public Response intercept(Chain chain) throws IOException {
                // A null or empty map sends the request through unchanged.
                Map<String, String> head = baseHead.onCall();
                if(head == null || head.isEmpty()){
                    return chain.proceed(chain.request());
                }

                Request.Builder builder = chain.request().newBuilder();
                for (Map.Entry<String, String> entry: head.entrySet()) {
                    // A null value becomes an empty string, while a null or empty key skips the
                    // entry; for example {"token": null, "": "x"} sets the header token with an
                    // empty value and drops the other entry. header replaces any earlier value of
                    // the same name.
                    String key =  isEmpty(entry.getKey()) ? "" : entry.getKey();
                    String value =  isEmpty(entry.getValue()) ? "" : entry.getValue();
                    if(!isEmpty(key)){
                        builder.header(key, value);
                    }
                }

                return chain.proceed(builder.build());
            }
        };
    }

    /**
     * 设置 响应转换
     *
     * @param builder
     */
    private void setResponseTransform(Builder builder) {
        // Without a business transform nothing is registered, and the converter factory keeps its
        // current setting.
        if (builder.businessTransform == null) {
            return;
        }

        ResponseTransformFactory business = new ResponseTransformImpl();
        if (builder.businessTransform != null) {
            business.registerBusinessTransform(builder.businessTransform);
        }

        // 全局注册响应体转换工厂
        HttpConverterFactory factory = (HttpConverterFactory) HttpConverterFactory.create();
        factory.setBeanConvertFactory(business);
    }

    /**
     * 添加日志以及日志等级
     *
     * @param builder
     */
    private void setHttpLogger(Builder builder) {
        // Logging needs both debug mode and a logger; if either is missing, no logging interceptor
        // is added.
        if (!builder.debug || builder.logger == null) {
            return;
        }
        // Added after the header interceptor, so it logs requests that already carry the base
        // headers.
        HttpCore.get().addInterceptor(
                new HttpLogger(builder.logger).setLevel(builder.loggerLevel == null ?
                        HttpLogger.Level.BODY : builder.loggerLevel));
    }

    private static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
