package exp.xyx.base.api;

import com.meta.net.http.HttpInitialize;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's server service, built like exp.xyx.basic.api.API: one instance per interface.
 */
public class API {

    private static Map<Class, Object> map = new HashMap<>();

    public static CDN CDN() {
        return getAPI(CDN.class);
    }

    private static <T> T getAPI(Class<T> service) {
        if (map.containsKey(service)) {
            return service.cast(map.get(service));
        } else {
            T api = HttpInitialize.createService(service);
            map.put(service, api);
            return api;
        }
    }
}
