/*
 * Rebuilds a VideoObject from a parcel by passing the parcel and this creator to its constructor,
 * and makes arrays of nulls for them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrovan.poptube2.model.VideoObject;

public class VideoObjectCreator implements Parcelable.Creator<VideoObject> {
    @Override
    public VideoObject createFromParcel(Parcel in) {
        return new VideoObject(in, this);
    }

    @Override
    public VideoObject[] newArray(int size) {
        return new VideoObject[size];
    }
}
