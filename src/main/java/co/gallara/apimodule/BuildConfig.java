package co.gallara.apimodule;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "co.gallara.apimodule";
  public static final String BUILD_TYPE = "release";
  public static final String SERV_HOST = "api.tutoring.example";
  public static final boolean LOG_DEBUG = false;
  public static final long VERSION_CODE = 14223L;
  public static final String VERSION_NAME = "10.21.03";
  public static final String FLAVOR = "hk";
}
