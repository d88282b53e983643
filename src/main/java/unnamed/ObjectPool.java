/*
 * Generic pool interface with three operations: acquire, release, and filling an array.
 */
package unnamed;

public interface ObjectPool<T> {
    T acquire();

    void fillArray(T[] objArr, int i);

    boolean release(T t);
}
