/*
 * Declares the HTTP calls used here: the form-encoded analytics upload and the IP location lookup.
 */
package exp.xyx.basic.api;

import exp.xyx.basic.bean.ConfigIp2Location;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface BASE {

    /**
     * Each map entry becomes one form field, and the absolute URL is used in place of any base
     * URL.
     */
    @FormUrlEncoded
    @POST("https://push.analytics.example/atem")
    Call<String> pushAnalytics(@FieldMap Map<String, String> map);

    @GET("https://extreme-ip-lookup.com/json")
    Call<ConfigIp2Location> ipLocation();
}
