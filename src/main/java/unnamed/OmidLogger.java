/*
 * log discards its message; logError writes to Log.e under the tag OMIDLIB only when an exception
 * is given.
 */
package unnamed;

import android.util.Log;

public final class OmidLogger {
    public static void log(String message) {
    }

    public static void logError(String message, Exception e) {
        if (e != null) {
            Log.e("OMIDLIB", message, e);
        }
    }
}
