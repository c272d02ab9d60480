/*
 * Describes a tree by a digest string, a height and a layer count.
 */
package app.crypto.keys;

public interface TreeDescriptor {
    public String getTreeDigest();
    public int getHeight();
    public int getLayers();
}
