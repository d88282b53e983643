/*
 * Rebuilds CoordinatorLayout saved state from a parcel, with or without a class loader, and makes
 * typed arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.support.design.widget.CoordinatorLayout;

/**
 * Creator used for instantiating {@link CoordinatorLayout.SavedState} from parcels.
 */
public final class SavedStateCreator
        implements android.os.Parcelable.ClassLoaderCreator<CoordinatorLayout.SavedState> {

    @Override
    public CoordinatorLayout.SavedState[] newArray(int size) {
        return new CoordinatorLayout.SavedState[size];
    }

    @Override
    public CoordinatorLayout.SavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new CoordinatorLayout.SavedState(source, loader);
    }

    @Override
    public CoordinatorLayout.SavedState createFromParcel(Parcel source) {
        // With no loader given, null is passed on to the two-argument SavedState constructor.
        return new CoordinatorLayout.SavedState(source, null);
    }
}
