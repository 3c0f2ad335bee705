/*
 * Returns a Retrofit response body as its full text through ResponseBody.string, with no parsing
 * or transform.
 */
package com.meta.net.http.convert;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class HttpStringConvert implements Converter<ResponseBody,String> {

    HttpStringConvert() {
    }

    @Override
    public String convert(ResponseBody value) throws IOException {
        return value.string();
    }
}
