package exp.xyx.basic;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "exp.xyx.basic";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String ANALYTICS_API = "https://push.analytics.example/atem";
  public static final long APK_BUILD_TIME = 1590325585152L;
  public static final String LIBRARY_PACKAGE_NAME = "exp.xyx.basic";
}
