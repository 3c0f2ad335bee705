/*
 * Hands out Retrofit service instances built by HttpInitialize.createService. It caches one
 * instance per interface class in a static map, so later calls return the first one created.
 */
package exp.xyx.atem.game.plugin.http;

import com.meta.net.http.HttpInitialize;

import java.util.HashMap;
import java.util.Map;

public class GameInnerHttpApi {
    private static Map<Class, Object> map = new HashMap<>();

    public static GAME_API API() {
        return getAPI(GAME_API.class);
    }

    //通用 API 创建方法
    private static <T> T getAPI(final Class<T> api) {
        if (map.containsKey(api)) {
            return api.cast(map.get(api));
        }
        Object object = HttpInitialize.createService(api);
        map.put(api, object);
        return (T) object;
    }
}
