package exp.xyx.base.api;

/**
 * The app's server service, from exp.xyx.basic.api.API's one instance per interface.
 */
public class API extends exp.xyx.basic.api.API {

    public static CDN CDN() {
        return getAPI(CDN.class);
    }
}
