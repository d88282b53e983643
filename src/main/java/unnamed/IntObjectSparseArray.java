/*
 * Maps int keys to objects using two parallel arrays kept sorted by key and searched by binary
 * search over the first size entries. A removal does not shift entries; it marks the slot with
 * deletedMarker and sets garbage, and gc compacts the arrays later. Index-based reads (size,
 * keyAt, valueAt, indexOfKey, indexOfValue) run gc first, so indices count only live entries,
 * while get and put work around the marks directly. put may reuse a marked slot, compact, or grow
 * the arrays before it inserts.
 */
package unnamed;

import android.support.v4.util.ContainerHelpers;

public class IntObjectSparseArray<E> implements Cloneable {
    /**
     * Shared sentinel that is compared by identity, so a stored null is a real entry and is
     * distinct from a deleted one.
     */
    public static final Object deletedMarker = new Object();
    /**
     * Set by remove. put can reuse a marked slot without clearing it, so it may be true while no
     * marked slot is left.
     */
    public boolean  garbage  = false;
    public int[] keys;
    public Object[] values;
    /**
     * Number of used slots, marked ones included, until gc runs.
     */
    public int     size;

    
    public IntObjectSparseArray() {
        this(10);
    }

    
    public IntObjectSparseArray(int initialCapacity) {
        // A capacity of 0 shares the library's empty arrays, and the first insert grows them.
        if (initialCapacity == 0) {
            keys   = ContainerHelpers.EMPTY_INTS;
            values = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            initialCapacity = ContainerHelpers.idealIntArraySize(initialCapacity);
            keys            = new int[initialCapacity];
            values          = new Object[initialCapacity];
        }
        size = 0;
    }

    
    @Override
    public IntObjectSparseArray<E> clone() {
        IntObjectSparseArray<E> clone = null;
        try {
            clone        = (IntObjectSparseArray<E>) super.clone();
            // The arrays are copied so inserts and removals on the clone leave this map alone; the
            // stored values themselves are shared.
            clone.keys   = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            
            throw new AssertionError(cnse);
        }
        return clone;
    }

    
    public E get(int key) {
        return get(key, null);
    }

    
    public E get(int key, E valueIfKeyNotFound) {
        int i = ContainerHelpers.binarySearch(keys, size, key);
        // A negative index means the key is absent, and a marked slot also counts as absent.
        if (i < 0 || values[i] == deletedMarker) {
            return valueIfKeyNotFound;
        } else {
            return (E) values[i];
        }
    }

    
    public void remove(int key) {
        int i = ContainerHelpers.binarySearch(keys, size, key);
        if (i >= 0) {
            // An entry that is already marked is skipped, so garbage is set only when a live entry
            // is removed.
            if (values[i] != deletedMarker) {
                values[i] = deletedMarker;
                garbage   = true;
            }
        }
    }

    
    public void delete(int key) {
        remove(key);
    }

    
    // Compacts the arrays by dropping entries marked as deleted.
    public final void gc() {
        
        int  n   = size;
        int  o   = 0;
        int[]   keys   = this.keys;
        Object[] values = this.values;

        // o is the write index: live entries slide down over marked ones in order, so the keys
        // stay sorted. Example: keys 1,2,3 with 2 marked become 1,3 and size becomes 2.
        for (int i = 0; i < n; i++) {
            Object val = values[i];
            if (val != deletedMarker) {
                if (i != o) {
                    keys[o]   = keys[i];
                    values[o] = val;
                    
                    // Clears the slot that was moved from, so the value is not held twice.
                    values[i] = null;
                }
                o++;
            }
        }
        garbage = false;
        size    = o;
    }

    
    public void put(int key, E value) {
        int i = ContainerHelpers.binarySearch(keys, size, key);
        if (i >= 0) {
            values[i] = value;
        } else {
            // ~i turns the failed search result into the insertion point.
            i = ~i;
            // A marked slot at the insertion point can take the key without any shift and sorting
            // still holds. Example: keys 2,5,8 with 5 deleted; put(4) gets ~1 and reuses slot 1,
            // giving 2,4,8.
            if (i < size && values[i] == deletedMarker) {
                keys[i]   = key;
                values[i] = value;
                return;
            }
            // Compacts only when the arrays are full, to avoid growing while dead slots exist; the
            // insertion point is searched again because entries moved.
            if (garbage && size >= keys.length) {
                gc();
                
                i = ~ContainerHelpers.binarySearch(keys, size, key);
            }
            if (size >= keys.length) {
                // Grows to idealIntArraySize(size + 1) and copies the whole of the old arrays.
                int n = ContainerHelpers.idealIntArraySize(size + 1);

                int[]   nkeys   = new int[n];
                Object[] nvalues = new Object[n];

                
                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys   = nkeys;
                values = nvalues;
            }
            // Shifts the tail right by one to open slot i.
            if (size - i != 0) {
                
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }
            keys[i]   = key;
            values[i] = value;
            size++;
        }
    }

    
    public int size() {
        if (garbage) {
            gc();
        }

        return size;
    }

    
    public int keyAt(int index) {
        if (garbage) {
            gc();
        }

        return keys[index];
    }

    
    public E valueAt(int index) {
        if (garbage) {
            gc();
        }

        return (E) values[index];
    }

    
    public int indexOfKey(int key) {
        if (garbage) {
            gc();
        }

        return ContainerHelpers.binarySearch(keys, size, key);
    }

    
    public int indexOfValue(E value) {
        if (garbage) {
            gc();
        }

        for (int i = 0; i < size; i++) {
            // Compares by identity, not equals, and returns the first match or -1.
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    
    /**
     * Nulls the values but keeps the key array and capacity; with size at 0 the old keys are no
     * longer reached.
     */
    public void clear() {
        int n = size;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        size    = 0;
        garbage = false;
    }

    
    /**
     * Fast path for a key larger than every stored key: it is written at the end with no search or
     * shift, and any other key falls back to put.
     */
    public void append(int key, E value) {
        if (size != 0 && key <= keys[size - 1]) {
            put(key, value);
            return;
        }
        // Compacts before growing, so dead slots are reclaimed first.
        if (garbage && size >= keys.length) {
            gc();
        }

        int pos = size;
        if (pos >= keys.length) {
            int n = ContainerHelpers.idealIntArraySize(pos + 1);

            int[]   nkeys   = new int[n];
            Object[] nvalues = new Object[n];

            
            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);

            keys   = nkeys;
            values = nvalues;
        }

        keys[pos]   = key;
        values[pos] = value;
        size        = pos + 1;
    }

    
    @Override
    public String toString() {
        // size() compacts first, so the loop below sees only live entries.
        if (size() <= 0) {
            return "{}";
        }

        // Starts with room for about 28 characters per entry.
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // A map that holds itself prints a placeholder instead of recursing.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
