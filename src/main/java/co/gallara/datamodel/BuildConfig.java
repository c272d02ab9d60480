package co.gallara.datamodel;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "co.gallara.datamodel";
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "co.drasalix.gallara";
  public static final long VERSION_CODE = 14223L;
  public static final String VERSION_NAME = "10.21.03";
  public static final boolean LOG_DEBUG = false;
  public static final String FLAVOR = "hk";
}
