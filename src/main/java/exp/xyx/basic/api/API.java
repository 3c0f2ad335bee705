/*
 * Hands out Retrofit-style service instances made by HttpInitialize and keeps one per interface
 * class in a static map.
 */
package exp.xyx.basic.api;

import com.meta.net.http.HttpInitialize;

import java.util.HashMap;
import java.util.Map;

public class API {

    private static Map<Class, Object> map = new HashMap<>();

    public static BASE BASE() {
        return getAPI(BASE.class);
    }

    /**
     * Creates the service on the first request for a class; later calls return the cached
     * instance.
     */
    protected static <T> T getAPI(Class<T> service) {
        if (map.containsKey(service)) {
            return service.cast(map.get(service));
        } else {
            T api = HttpInitialize.createService(service);
            map.put(service, api);
            return api;
        }
    }
}
