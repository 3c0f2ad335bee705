package com.meta.net.http.convert;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Sees each response body as text before it is parsed, and may check or rewrite it.
 */
public interface ResponseTransformFactory {

    /**
     * The app's rule for its server's answers: returns the body to parse, or throws to fail the
     * request.
     */
    interface OnBusinessTransform {
        String onTransform(Gson gson, String body, Type type) throws IOException;
    }

    void registerBusinessTransform(OnBusinessTransform transform);

    String onConvert(Gson gson, String body, Type type) throws IOException;
}
