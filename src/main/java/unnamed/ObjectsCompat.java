package unnamed;

import android.os.Build;

import java.util.Arrays;
import java.util.Objects;

public class ObjectsCompat {

    /**
     * Returns {@code true} if the arguments are equal to each other
     * and {@code false} otherwise.
     * Consequently, if both arguments are {@code null}, {@code true}
     * is returned and if exactly one argument is {@code null}, {@code
     * false} is returned. Otherwise, equality is determined by using
     * the {@link Object#equals equals} method of the first
     * argument.
     *
     * @param first an object
     * @param second an object to be compared with {@code first} for equality
     * @return {@code true} if the arguments are equal to each other
     * and {@code false} otherwise
     * @see Object#equals(Object)
     */
    public static boolean objectsEqual(Object first, Object second) {
        // java.util.Objects exists from API 19. Older releases use the equivalent manual check.
        if (Build.VERSION.SDK_INT >= 19)
            return Objects.equals(first, second);
        return (first == second) || (first != null && first.equals(second));
    }

    /**
     * Generates a hash code for a sequence of input values. The hash
     * code is generated as if all the input values were placed into an
     * array, and that array were hashed by calling the {@link
     * Arrays#hashCode(Object[])} method.
     *
     * @param values the values to be hashed
     * @return a hash value of the sequence of input values
     * @see Arrays#hashCode(Object[])
     */
    public static int hashObjects(Object... values) {
        // Both branches give the same value. hashObjects() with no arguments gives 1,
        // hashObjects((Object) null) gives 31*1+0 = 31, and a null array gives 0.
        if (Build.VERSION.SDK_INT >= 19)
            return Objects.hash(values);
        return Arrays.hashCode(values);
    }
}
