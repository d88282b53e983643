/*
 * Parcelable creator that rebuilds PlaybackStateCompat through its Parcel constructor, and makes
 * typed arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.PlaybackStateCompat;

public final class PlaybackStateCreator implements Parcelable.Creator<PlaybackStateCompat> {
    @Override
    public PlaybackStateCompat createFromParcel(Parcel in) {
        return new PlaybackStateCompat(in);
    }

    @Override
    public PlaybackStateCompat[] newArray(int size) {
        return new PlaybackStateCompat[size];
    }
}
