/*
 * Transforms are kept in a copy-on-write list, so registering while a response converts is
 * allowed; that conversion uses the list as it stood when its loop began.
 */
package com.meta.net.http.convert;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the registered transforms in order, each on the previous one's result.
 */
public class ResponseTransformImpl implements ResponseTransformFactory {
    private final List<OnBusinessTransform> transforms = new CopyOnWriteArrayList<>();

    @Override
    public void registerBusinessTransform(OnBusinessTransform transform) {
        // A null transform is dropped here rather than failing later inside onConvert.
        if (transform != null) {
            transforms.add(transform);
        }
    }

    @Override
    public String onConvert(Gson gson, String body, Type type) throws IOException {
        // With no transforms the body comes back unchanged; an IOException from any transform
        // stops the chain and fails the conversion.
        for (OnBusinessTransform transform : transforms) {
            body = transform.onTransform(gson, body, type);
        }
        return body;
    }
}
