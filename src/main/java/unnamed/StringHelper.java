/*
 * Static entry point returning StringResolver's result for a key and default.
 */
package unnamed;

public final class StringHelper {

    /** Directly calls StringResolver. */
    public static String lookup(String key, String defaultValue) {
        return StringResolver.resolve(key, defaultValue);
    }

}
