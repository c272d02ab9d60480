/*
 * Callback with no arguments, signaling that an update has completed.
 */
package co.drasalix.gallara.interfaces;

public interface SimpleUpdateCallback {
    void onUpdated();
}
