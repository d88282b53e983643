package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.SlidingPaneLayout;

/**
 * Builds SavedState with the given class loader, or with none when the system gives none. newArray
 * returns an array filled with nulls.
 */
public final class SlidingPaneStateCreator implements Parcelable.ClassLoaderCreator<SlidingPaneLayout.SavedState> {
    @Override
    public SlidingPaneLayout.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new SlidingPaneLayout.SavedState(in, loader);
    }

    @Override
    public SlidingPaneLayout.SavedState createFromParcel(Parcel in) {
        return new SlidingPaneLayout.SavedState(in, null);
    }

    @Override
    public SlidingPaneLayout.SavedState[] newArray(int size) {
        return new SlidingPaneLayout.SavedState[size];
    }
}
