package co.drasalix.gallara.installed;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.drasalix.gallara";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hk";
  public static final int VERSION_CODE = 9144;
  public static final String VERSION_NAME = "7.03.01";
}
