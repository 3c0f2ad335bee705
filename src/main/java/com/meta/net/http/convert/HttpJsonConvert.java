/*
 * Parses a Retrofit response body into type T with a Gson TypeAdapter, after optionally passing
 * the raw text through a ResponseTransformFactory that may rewrite it for the target type.
 */
package com.meta.net.http.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.meta.net.http.exception.DataParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import retrofit2.Converter;

class HttpJsonConvert<T> implements Converter<ResponseBody, T> {
    private Gson gson;
    private TypeAdapter<T> adapter;
    private Type type;
    private ResponseTransformFactory mBeanConvertFactory;

    HttpJsonConvert(Gson gson, Type type, TypeAdapter<T> adapter, ResponseTransformFactory convertFactory) {
        this.gson = gson;
        this.type = type;
        this.adapter = adapter;
        this.mBeanConvertFactory = convertFactory;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        //类型转化
        //检查中间jsonObject
        String data = value.string();
        if (mBeanConvertFactory != null) {
            // Runs outside the try, so an exception from onConvert is not wrapped in
            // DataParserException.
            data = mBeanConvertFactory.onConvert(gson, data, type);
        }
        try {
            MediaType mediaType = value.contentType();
            // The text is encoded back to bytes and decoded with the same charset, taken from the
            // Content-Type and defaulting to UTF-8.
            Charset charset = mediaType != null ? mediaType.charset(Util.UTF_8) : Util.UTF_8;
            ByteArrayInputStream is = new ByteArrayInputStream(data.getBytes(charset != null ? charset : Util.UTF_8));
            InputStreamReader reader = new InputStreamReader(is, charset != null ? charset : Util.UTF_8);
            JsonReader jsonReader = gson.newJsonReader(reader);
            return adapter.read(jsonReader);
        } catch (IOException e) {
            // Carries the text that failed to parse, as it was after any transform.
            throw new DataParserException(e, data);
        } finally {
            value.close();
        }
    }
}
