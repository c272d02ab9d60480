/*
 * Public key type that also exposes its public data as a byte array.
 */
package app.crypto.keys;

import java.security.Key;
import java.security.PublicKey;

public interface PublicDataKey extends Key, PublicKey {
    byte[] getPublicData();
}
