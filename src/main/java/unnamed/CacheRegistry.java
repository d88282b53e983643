package unnamed;

/**
 * Every entry of slots starts as null; its length is fixed at 32.
 */
public class CacheRegistry {
    public Cache2<CacheEntry> primaryCache = new LruCache<>(256);
    public Cache2<CacheSlot> secondaryCache = new LruCache<>(256);
    public CacheSlot[] slots = new CacheSlot[32];
}
