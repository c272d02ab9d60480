/*
 * Supplies a tree's digest string and its height.
 */
package app.crypto.keys;

public interface TreeDigestProvider {
    public String getTreeDigest();
    public int getHeight();
}
