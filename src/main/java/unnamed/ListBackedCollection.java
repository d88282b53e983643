/*
 * Exposes an ArraySet's elements through MapCollections, reading its array and size fields
 * directly and passing adds, removals and clears through to the set.
 */
package unnamed;

import java.util.Map;
import android.support.v4.util.MapCollections;

/**
 * Adapts an ArraySet to MapCollections. Key and value are the same element, so map-only
 * operations throw.
 */
public class ListBackedCollection extends MapCollections {

    public final ArraySet backingList;

    public ListBackedCollection(ArraySet backingList) {
        this.backingList = backingList;
    }

    @Override
    public Object getElement(int index, int param) {
        // Key and value are the same element, so param is ignored and the index reads the set's
        // array directly.
        return backingList.mArray[index];
    }

    @Override
    public int indexOfValue(Object value) {
        return backingList.indexOf(value);
    }

    @Override
    public int size() {
        return backingList.mSize;
    }

    @Override
    public int indexOfElement(Object elem) {
        return backingList.indexOf(elem);
    }

    @Override
    public Map getMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public void addEntry(Object key, Object value) {
        // Only the key is added; the value is ignored.
        backingList.add(key);
    }

    @Override
    public Object putEntry(int index, Object value) {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public void removeAt(int index) {
        backingList.removeAt(index);
    }

    @Override
    public void clear() {
        backingList.clear();
    }
}
