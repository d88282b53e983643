/*
 * Rebuilds bottom-sheet saved state from a parcel for Android's Parcelable machinery and allocates
 * typed arrays of it, as the state class's creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetBehavior;

public final class BottomSheetSavedStateCreator implements Parcelable.ClassLoaderCreator<BottomSheetBehavior.SavedState> {

    @Override
    public BottomSheetBehavior.SavedState[] newArray(int size) {
        return new BottomSheetBehavior.SavedState[size];
    }

    @Override
    public BottomSheetBehavior.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new BottomSheetBehavior.SavedState(in, loader);
    }

    @Override
    public BottomSheetBehavior.SavedState createFromParcel(Parcel in) {
        // The loader-less entry point passes a null class loader on to the state constructor.
        return new BottomSheetBehavior.SavedState(in, null);
    }
}
