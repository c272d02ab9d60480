/*
 * Key type that reports how many levels its hierarchy has.
 */
package app.crypto.keys;

import java.security.Key;

public interface HierarchicalKey  extends Key {

    public int getLevels();
}
