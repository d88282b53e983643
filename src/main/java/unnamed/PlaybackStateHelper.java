/*
 * Casts an untyped object to PlaybackState and returns its extras; any other type throws
 * ClassCastException.
 */
package unnamed;

import android.media.session.PlaybackState;
import android.os.Bundle;

public class PlaybackStateHelper
{
    public static Bundle extrasOf(Object obj)
    {
        return ((PlaybackState) obj).getExtras();
    }
}
