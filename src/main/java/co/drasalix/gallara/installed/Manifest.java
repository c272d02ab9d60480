/*
 * Holds two string constants with dotted permission-style names, grouped in a nested permission
 * class.
 */
package co.drasalix.gallara.installed;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "co.drasalix.gallara.permission.C2D_MESSAGE";
    public static final String LAUNCH_SINGLE_FRAGMENT = "co.drasalix.gallara.permission.LAUNCH_SINGLE_FRAGMENT";
  }
}
