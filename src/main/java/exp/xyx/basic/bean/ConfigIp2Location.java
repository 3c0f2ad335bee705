/*
 * Holds the answer of an IP location look-up in twelve private string fields that have no setters.
 * getCountryCode exposes one field, and toMap turns the filled fields into event parameters.
 */
package exp.xyx.basic.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The IP look-up's answer (a JSON object of strings).
 */
public class ConfigIp2Location {
    private String query;
    private String ipType;
    private String continent;
    private String country;
    private String countryCode;
    private String region;
    private String city;
    private String lat;
    private String lon;
    private String isp;
    private String org;
    private String status;

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * The fields as event parameters; empty ones are left out.
     */
    public Map<String, String> toMap() {
        // A new HashMap is built on each call, keyed by the field names; for example, country "X"
        // with every other field null gives {country=X}.
        Map<String, String> map = new HashMap<>();
        put(map, "query", query);
        put(map, "ipType", ipType);
        put(map, "continent", continent);
        put(map, "country", country);
        put(map, "countryCode", countryCode);
        put(map, "region", region);
        put(map, "city", city);
        put(map, "lat", lat);
        put(map, "lon", lon);
        put(map, "isp", isp);
        put(map, "org", org);
        put(map, "status", status);
        return map;
    }

    private static void put(Map<String, String> map, String key, String value) {
        // Both null and "" skip the key, so a reader of the map can't tell a missing field from an
        // empty one.
        if (value != null && !value.isEmpty()) {
            map.put(key, value);
        }
    }
}
