/*
 * Sorts byte arrays by length first, so a shorter array always comes earlier; arrays of equal
 * length are ordered by their first differing byte.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator<byte[]> {
    @Override
    public final int compare(byte[] leftArray, byte[] rightArray) {
        if (leftArray.length == rightArray.length) {
            for (int i = 0; i < leftArray.length; i++) {
                if (leftArray[i] != rightArray[i]) {
                    // Bytes are signed, so -1 sorts before 1: -1 - 1 = -2.
                    return leftArray[i] - rightArray[i];
                }
            }
            return 0;
        }
        return leftArray.length - rightArray.length;
    }
}
