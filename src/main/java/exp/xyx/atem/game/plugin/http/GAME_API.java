/*
 * Declares the Retrofit service that posts analytics as a form-encoded POST, with its fields taken
 * from a string map.
 */
package exp.xyx.atem.game.plugin.http;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GAME_API {

    @FormUrlEncoded
    @POST("https://collector.example/atem")
    Call<String> pushAnalytics(@FieldMap Map<String,String> form);
}
