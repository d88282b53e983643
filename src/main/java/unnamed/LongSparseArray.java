/*
 * Sorted map from long keys to objects, held in two parallel arrays with ascending keys in the
 * first size slots and found by binary search. Removing an entry only puts the shared TOMBSTONE in
 * its value slot and sets garbage; gc later closes the gaps. size, keyAt, valueAt and indexOfKey
 * compact first, so their indexes count live entries only.
 */
package unnamed;

import android.support.v4.util.ContainerHelpers;

@SuppressWarnings("ALL")
public class LongSparseArray<E> implements Cloneable {

    public long[] keys;
    public Object[] values;
    public int size;

    public LongSparseArray() {
        this(10);
    }

    /**
     * A capacity of 0 uses the shared empty arrays, so the first insert must allocate; any other
     * capacity goes through idealSize.
     */
    public LongSparseArray(int capacity) {
        if (capacity == 0) {
            this.keys = ContainerHelpers.EMPTY_LONGS;
            this.values = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            capacity = ContainerHelpers.idealSize(capacity);
            this.keys = new long[capacity];
            this.values = new Object[capacity];
        }
        this.size = 0;
    }
    /**
     * A missing or already removed key changes nothing; the key itself stays in keys until gc
     * runs.
     */
    public void remove(long key2) {
        int i = ContainerHelpers.binarySearch(this.keys, this.size, key2);

        if(i >= 0) {
            if(this.values[i] != TOMBSTONE) {
                this.values[i] = TOMBSTONE;
                this.garbage = true;
            }
        }
    }
    public E get(long key2) {
        return get(key2, null);
    }
    public E get(long key2, E valueIfKeyNotFound) {
        int i = ContainerHelpers.binarySearch(this.keys, this.size, key2);

        // A tombstoned slot still matches by key, so it has to be treated as absent here.
        if (i < 0 || this.values[i] == TOMBSTONE) {
            return valueIfKeyNotFound;
        } else {
            return (E) this.values[i];
        }
    }
    @Override
    public LongSparseArray<E> clone() {
        LongSparseArray<E> clone = null;
        try {
            clone = (LongSparseArray)super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }
    public long keyAt(int index) {
        if (garbage) {
            gc();
        }

        return this.keys[index];
    }
    /**
     * Marks by position without shifting, so the other indexes stay valid until the next call that
     * compacts.
     */
    public void removeAt(int index) {
        if (this.values[index] != TOMBSTONE) {
            this.values[index] = TOMBSTONE;
            this.garbage = true;
        }
    }
    public void clear() {
        int n = size;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        size = 0;
        garbage = false;
    }
    public void put(long key, E value) {
        int i = ContainerHelpers.binarySearch(keys, size, key);

        if(i >= 0) {
            values[i] = value;
        } else {
            // binarySearch returned the bitwise complement of the insertion point: for keys 3, 7,
            // 9 and key 5 it returns -2, so i becomes 1.
            i = ~i;
            // A removed slot at the insertion point is reused in place, because its neighbours
            // already bracket the new key, so order holds without shifting.
            if (i < size && values[i] == TOMBSTONE) {
                keys[i] = key;
                values[i] = value;
                return;
            }
            if (garbage && size >= keys.length) {
                gc();
                // Compacting moves entries, so the insertion point must be searched for again.
                i = ~ContainerHelpers.binarySearch(keys, size, key);
            }
            if (size >= keys.length) {
                int n = ContainerHelpers.idealSize(size + 1);
                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }
            // Shifts the tail one slot right to free position i; in the 3, 7, 9 example, 7 and 9
            // move to indexes 2 and 3.
            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }
            keys[i] = key;
            values[i] = value;
            size++;
        }
    }
    /**
     * Copies each live entry down to the next free position o, keeping order, and nulls the value
     * slots it leaves; size then equals the live count.
     */
    public final void gc() {
        int n = size;
        int o = 0;
        long[] keys = this.keys;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != TOMBSTONE) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }

                o++;
            }
        }

        garbage = false;
        size = o;
    }
    public void append(long key, E value) {
        // Appending a key that is not above the current last key would break the order, so such
        // keys go through put.
        if (size != 0 && key <= keys[size - 1]) {
            put(key, value);
            return;
        }
        if (garbage && size >= keys.length) {
            gc();
        }
        int pos = size;
        if (pos >= keys.length) {
            int n = ContainerHelpers.idealSize(pos + 1);
            long[] nkeys = new long[n];
            Object[] nvalues = new Object[n];
            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);
            keys = nkeys;
            values = nvalues;
        }
        keys[pos] = key;
        values[pos] = value;
        size = pos + 1;
    }

    @Override
    public String toString() {
        // size() compacts first, so the loop below sees only live entries.
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            long key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            E value = valueAt(i);
            // A map that holds itself prints a marker instead of recursing.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
    /**
     * True while a tombstone exists that gc has not yet removed.
     */
    public boolean garbage = false;
    public static final Object TOMBSTONE = new Object();
    public int size() {
        if (garbage) {
            gc();
        }
        return size;
    }
    public E valueAt(int index) {
        if (garbage) {
            gc();
        }

        return (E) values[index];
    }
    public int indexOfKey(long key) {
        if (garbage) {
            gc();
        }
        return ContainerHelpers.binarySearch(keys, size, key);
    }
}
