/*
 * Parcelable.Creator that rebuilds MediaSessionCompat.ResultReceiverWrapper objects by handing the
 * Parcel to the wrapper's Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

public final class ResultReceiverWrapperCreator implements Parcelable.Creator<MediaSessionCompat.ResultReceiverWrapper> {

    @Override
    public MediaSessionCompat.ResultReceiverWrapper createFromParcel(android.os.Parcel parcel) {
        return new MediaSessionCompat.ResultReceiverWrapper(parcel);
    }

    @Override
    public MediaSessionCompat.ResultReceiverWrapper[] newArray(int size) {
        // Returns an array of nulls of the requested length.
        return new MediaSessionCompat.ResultReceiverWrapper[size];
    }
}
