package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An access-ordered cache of interned strings that drops its least recently used entry
 * once it holds more than 100 entries.
 */
public final class StringCache extends LinkedHashMap<String, String> {

    public static final StringCache instance = new StringCache();

    public StringCache() {
        // Capacity 100, load factor 0.8. Access order is on, so get() moves a hit to the tail and
        // eviction drops the least recently used entry.
        super(100, 0.8F, true);
    }

    /**
     * @param _input String to be interned
     * @return An already cached equal String, or the interned _input if none is cached yet
     */
    public synchronized String canonicalize(String _input) {
        String old = get(_input);
        if (old == null) {
            // A null input gets past get() but fails here at intern().
            old = _input.intern();
            put(old, old);
        }
        return old;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<String, String> _eldest) {
        // Checked after each put. The size reaches 101 and then drops back to 100.
        return size() > 100;
    }

}
