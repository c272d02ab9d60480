/*
 * Private key in a multi-level hierarchy that hands out shards by index and reports its own index
 * and remaining usages.
 */
package app.crypto.keys;

import java.security.PrivateKey;

public interface ShardedPrivateKey extends PrivateKey, HierarchicalKey {

    public ShardedPrivateKey extractKeyShard(int index);

    public long getIndex();

    public long getUsagesRemaining();

    public int getLevels();
}
