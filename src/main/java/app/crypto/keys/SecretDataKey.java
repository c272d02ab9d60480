/*
 * Private key type whose secret data is exposed as a short array rather than bytes.
 */
package app.crypto.keys;

import java.security.Key;
import java.security.PrivateKey;

public interface SecretDataKey extends Key, PrivateKey {
    short[] getSecretData();
}
