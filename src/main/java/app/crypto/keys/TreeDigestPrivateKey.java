/*
 * Private key that carries a tree digest and height, extracts an indexed shard of the same type,
 * and reports its own index and remaining usages.
 */
package app.crypto.keys;

import java.security.PrivateKey;

public interface TreeDigestPrivateKey extends PrivateKey, TreeDigestProvider {

    public TreeDigestPrivateKey extractKeyShard(int index);

    public long getIndex();

    public long getUsagesRemaining();

    public String getTreeDigest();

    public int getHeight();
}
