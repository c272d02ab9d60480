/*
 * Callback interface with one no-argument method, signaling that the underlying data has changed.
 */
package co.drasalix.gallara.interfaces;

public interface BaseDataChangedListener {
    void dataChanged();
}
