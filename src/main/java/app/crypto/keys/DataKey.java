/*
 * Key type that also exposes its raw key material as a byte array.
 */
package app.crypto.keys;

import java.security.Key;

public interface DataKey extends Key {
    byte[] getKeyData();
}
