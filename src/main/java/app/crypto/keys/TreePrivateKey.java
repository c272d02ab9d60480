/*
 * Private key that describes its tree by digest, height and layer count, extracts indexed shards
 * of the same type, and reports its own index and remaining usages.
 */
package app.crypto.keys;

import java.security.PrivateKey;

public interface TreePrivateKey extends PrivateKey, TreeDescriptor {

    public TreePrivateKey extractKeyShard(int index);

    public long getIndex();

    public long getUsagesRemaining();

    public String getTreeDigest();

    public int getHeight();

    public int getLayers();
}
