/*
 * Lets a caller switch the implementer on or off with a single boolean.
 */
package co.drasalix.gallara.interfaces;

public interface ViewEnable {
    void setEnable(boolean enable);
}
