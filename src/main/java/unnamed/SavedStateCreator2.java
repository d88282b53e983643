/*
 * Parcelable.Creator that rebuilds PagerSlidingTabStrip.SavedState from a parcel, passing null as
 * the second constructor argument, and creates typed arrays for the framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrovan.poptube2.widget.PagerSlidingTabStrip;

public final class SavedStateCreator2 implements Parcelable.Creator<PagerSlidingTabStrip.SavedState> {

    @Override
    public PagerSlidingTabStrip.SavedState createFromParcel(Parcel parcel) {
        return new PagerSlidingTabStrip.SavedState(parcel, null);
    }

    @Override
    public PagerSlidingTabStrip.SavedState[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }

}
