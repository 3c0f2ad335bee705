/*
 * Wraps one shared Gson instance for serializing objects and parsing JSON, turning empty input, a
 * JSON null or any parse failure into a default value supplied by the caller.
 */
package exp.xyx.basic.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil {

    private static Gson gson = new Gson();

    public static Gson gson() {
        return gson;
    }

    public static String toJson(Object object) {
        return gson().toJson(object);
    }

    public static <T> List<T> toList(String json, Type type, List<T> defaultValue) {
        return toObject(json, type, defaultValue);
    }

    public static <T> T toObject(String json, Type type) {
        return toObject(json, type, null);
    }

    public static <T> T toObject(String json, Type type, T defaultValue) {
        try {
            if (TextUtils.isEmpty(json)) {
                return defaultValue;
            }
            T result = gson().fromJson(json, type);
            // Gson returns null for input such as "null"; the default is returned in its place.
            return result == null ? defaultValue : result;
        } catch (Throwable e) {
            return defaultValue;
        }
    }
}
