package exp.xyx.tools;

import com.meta.net.cache.CacheStorage;

/**
 * Keeps the HTTP layer's cached responses in ConfigData, each under a prefixed key.
 */
public class ConfigDataCacheStorage implements CacheStorage<String, String> {
    private static final String PREFIX = "http_cache_";

    @Override
    public void save(String key, String value) {
        ConfigData.save(PREFIX + key, value);
    }

    @Override
    public String get(String key) {
        return ConfigData.getString(PREFIX + key, "");
    }

    /**
     * An empty entry reads as a miss.
     */
    @Override
    public void remove(String key) {
        ConfigData.save(PREFIX + key, "");
    }
}
