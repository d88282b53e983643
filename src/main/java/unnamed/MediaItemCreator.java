/*
 * Parcelable creator that rebuilds MediaBrowserCompat.MediaItem objects from a parcel; newArray
 * returns an array of the requested size filled with nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;

public final class MediaItemCreator implements Parcelable.Creator<MediaBrowserCompat.MediaItem> {
    @Override
    public final MediaBrowserCompat.MediaItem createFromParcel(Parcel p) {
        return new MediaBrowserCompat.MediaItem(p);
    }

    @Override
    public final MediaBrowserCompat.MediaItem[] newArray(int size) {
        return new MediaBrowserCompat.MediaItem[size];
    }
}
