package com.meta.net.http.convert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads bodies as text for String results and through Gson otherwise. create() hands out one
 * shared instance, so a response transform set after Retrofit is built still applies.
 */
public class HttpConverterFactory extends Converter.Factory {
    private static final HttpConverterFactory INSTANCE = new HttpConverterFactory();

    private final Gson gson = new Gson();
    private volatile ResponseTransformFactory beanConvertFactory;

    private HttpConverterFactory() {
    }

    public static Converter.Factory create() {
        return INSTANCE;
    }

    public void setBeanConvertFactory(ResponseTransformFactory beanConvertFactory) {
        this.beanConvertFactory = beanConvertFactory;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            return new HttpStringConvert();
        }
        return new HttpJsonConvert<>(gson, type, gson.getAdapter(TypeToken.get(type)), beanConvertFactory);
    }
}
