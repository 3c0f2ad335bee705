/*
 * Wraps one multi-process MMKV store behind static typed save and get methods, with Gson storing
 * lists and other objects as JSON strings. init must run before any other static method, because
 * each of them reads the shared instance; init also initializes MMKV through MMKVManager. save
 * writes a value according to its runtime type. Lists, maps and objects are read back by decoding
 * the stored JSON with the given class.
 */
package exp.xyx.tools;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigData {
    private static volatile ConfigData instance;
    /**
     * This is the store ID passed to mmkvWithID, so changing it reads from a different store.
     */
    private String name = "international_config_data";
    private MMKV mmkv;
    private static Gson gson;

    private ConfigData(Context context) {
        MMKVManager.initialize(context);
        // MULTI_PROCESS_MODE lets several processes of the app share this store.
        mmkv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static ConfigData init(Context context) {
        if (instance == null) {
            synchronized (ConfigData.class) {
                if (instance == null) {
                    instance = new ConfigData(context);
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing for an empty key or a null value. The instanceof chain picks the matching MMKV
     * encode overload. Any other type, such as a Map or a custom class, is written as its Gson
     * JSON string, or as an empty string when serialisation fails.
     */
    public static <T> void save(String key, T value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            if (value instanceof String) {
                instance.mmkv.encode(key, (String) value);
            } else if (value instanceof Integer) {
                instance.mmkv.encode(key, ((Integer) value).intValue());
            } else if (value instanceof Long) {
                instance.mmkv.encode(key, ((Long) value).longValue());
            } else if (value instanceof Float) {
                instance.mmkv.encode(key, ((Float) value).floatValue());
            } else if (value instanceof Boolean) {
                instance.mmkv.encode(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Double) {
                instance.mmkv.encode(key, ((Double) value).doubleValue());
            } else if (value instanceof Parcelable) {
                instance.mmkv.encode(key, (Parcelable) value);
            } else if (value instanceof byte[]) {
                instance.mmkv.encode(key, (byte[]) value);
            } else {
                instance.mmkv.encode(key, ObjectToString(value));
            }
        }
    }

    /**
     * This overload is chosen at compile time for a statically typed Set<String>; a set passed as
     * a plain Object goes through the generic save and is stored as JSON instead.
     */
    public static void save(String key, Set<String> value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            instance.mmkv.encode(key, value);
        }
    }

    /**
     * Lists are always stored as JSON so that getList can rebuild them; for example, a list of 1
     * and 2 is stored as the text [1,2].
     */
    public static <T> void save(String key, List<T> value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            String json = ObjectToString(value);
            instance.mmkv.encode(key, json);
        }
    }

    public static String getString(String key, String defValue) {
        return instance.mmkv.decodeString(key, defValue);
    }

    /**
     * Without a default, MMKV's own fallback applies to a missing key: null for strings, and 0 or
     * false for the numeric and boolean getters.
     */
    public static String getString(String key) {
        return instance.mmkv.decodeString(key);
    }


    public static int getInt(String key, int defValue) {
        return instance.mmkv.decodeInt(key, defValue);
    }

    public static int getInt(String key) {
        return instance.mmkv.decodeInt(key);
    }

    public static long getLong(String key, long defValue) {
        return instance.mmkv.decodeLong(key, defValue);
    }

    public static long getLong(String key) {
        return instance.mmkv.decodeLong(key);
    }

    public static float getFloat(String key, float defValue) {
        return instance.mmkv.decodeFloat(key, defValue);
    }

    public static float getFloat(String key) {
        return instance.mmkv.decodeFloat(key);
    }

    public static double getDouble(String key, double defValue) {
        return instance.mmkv.decodeDouble(key, defValue);
    }

    public static double getDouble(String key) {
        return instance.mmkv.decodeDouble(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return instance.mmkv.decodeBool(key, defValue);
    }

    public static boolean getBoolean(String key) {
        return instance.mmkv.decodeBool(key);
    }

    public static byte[] getBytes(String key) {
        return instance.mmkv.decodeBytes(key);
    }

    public static Set<String> getSetString(String key, Set<String> defaultValue) {
        return instance.mmkv.decodeStringSet(key, defaultValue);
    }

    public static Set<String> getSetString(String key) {
        return instance.mmkv.decodeStringSet(key);
    }

    /**
     * An empty or absent entry returns defaultList, but a stored string that fails to parse yields
     * a new empty list rather than defaultList.
     */
    public static <T> List<T> getList(String key, Class<T> clazz, List<T> defaultList) {
        String json = instance.mmkv.decodeString(key, "");
        if (TextUtils.isEmpty(json)) {
            return defaultList;
        } else {
            return stringToList(json, clazz, new ArrayList<>());
        }
    }

    public static <T> List<T> getList(String key, Class<T> clazz) {
        return getList(key, clazz, new ArrayList<>());
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass, T defaultValue) {
        return instance.mmkv.decodeParcelable(key, tClass, defaultValue);
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return instance.mmkv.decodeParcelable(key, tClass);
    }

    /**
     * The map is parsed with a raw Map class, so Gson chooses the key and value types itself; for
     * example, numbers come back as Double. A missing entry or a parse failure gives an empty
     * HashMap.
     */
    public static <K, V> Map<K, V> getMap(String key, Class<Map<K, V>> classType) {
        return getObject(key, classType, new HashMap<>());
    }

    public static <T> T getObject(String key, Class<T> classType, T defaultValue) {
        String json = instance.mmkv.decodeString(key, "");
        return stringToObject(json, classType, defaultValue);
    }

    private static <T> String ObjectToString(T object) {
        if (object == null) {
            return "";
        }
        try {
            return gson().toJson(object);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Every failure path returns defaultValue instead of throwing, so callers cannot tell a
     * missing key from unparseable JSON.
     */
    private static <T> T stringToObject(String json, Class<T> clazz, T defaultValue) {
        if (TextUtils.isEmpty(json) || clazz == null) {
            return defaultValue;
        }
        try {
            return gson().fromJson(json, clazz);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    private static <T> List<T> stringToList(String json, Class<T> clazz, List<T> defaultValue) {
        if (TextUtils.isEmpty(json) || clazz == null) {
            return defaultValue;
        }
        try {
            // The parameterized type lets Gson build elements of clazz instead of its generic
            // maps.
            Type type = TypeToken.getParameterized(List.class, clazz).getType();
            return gson().fromJson(json, type);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Lazily creates one shared Gson instance with double-checked locking; callers outside the
     * class may reuse it.
     */
    public static Gson gson() {
        if (gson == null) {
            synchronized (ConfigData.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }
}
