/*
 * Parcelable factory for ChannelObject. Unparceling goes through ChannelObject's parcel
 * constructor, and newArray returns an array of the given size whose slots are all null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrovan.poptube2.model.ChannelObject;

public class ChannelObjectCreator implements Parcelable.Creator<ChannelObject> {
    @Override
    public ChannelObject createFromParcel(Parcel in) {
        return new ChannelObject(in, this);
    }

    @Override
    public ChannelObject[] newArray(int size) {
        return new ChannelObject[size];
    }
}
