/*
 * Lets a caller push an integer selected position into the implementer.
 */
package co.drasalix.gallara.interfaces;

public interface BaseSelectedPosition {
    void setSelectedPosition(int position);
}
