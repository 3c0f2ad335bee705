/*
 * Walks the key-value pairs of a Map, a JSONObject or any other object's instance fields, and
 * hands each pair to an IKeyValue callback in the order the source yields them.
 */
package fake.utils;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Map;

public class Lazy {

    public interface IKeyValue {
        void on(String key, Object value);
    }

    /**
     * Hands each entry of a Map or a JSONObject, or each field of another object, to the visitor.
     * A null object has none.
     */
    public static void visit(Object object, IKeyValue visitor) {
        if (object == null) {
            return;
        }
        if (object instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                // Keys become text through String.valueOf, so a null key arrives as "null".
                visitor.on(String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (object instanceof JSONObject) {
            JSONObject json = (JSONObject) object;
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                visitor.on(key, json.opt(key));
            }
        } else {
            // Fields are visited from the object's own class up to, but not including, Object, so
            // a subclass's fields come before its superclass's. A field name that is shadowed
            // appears once for each class that declares it.
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Static fields and compiler-made synthetic fields, such as an inner class's
                    // reference to its outer instance, are skipped.
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        // A field that can't be read is skipped silently, but an exception thrown
                        // by the visitor itself propagates.
                        visitor.on(field.getName(), field.get(object));
                    } catch (IllegalAccessException ignore) {
                    }
                }
            }
        }
    }
}
