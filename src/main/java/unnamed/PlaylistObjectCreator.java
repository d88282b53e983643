/*
 * Rebuilds PlaylistObject instances from a Parcel through PlaylistObject(Parcel), and allocates
 * typed arrays when Android unparcels them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrovan.poptube2.model.PlaylistObject;

public class PlaylistObjectCreator implements Parcelable.Creator<PlaylistObject> {
    @Override
    public PlaylistObject createFromParcel(Parcel in) {
        return new PlaylistObject(in);
    }

    @Override
    public PlaylistObject[] newArray(int size) {
        return new PlaylistObject[size];
    }
}
