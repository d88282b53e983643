package unnamed;

import android.support.transition.TransitionValues;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;

/**
 * Lookup maps of views by id, item id and name, and the transition values of views.
 */
public class TransitionViewCache {

    public final ArrayMap<View, TransitionValues> transitionStates =
            new ArrayMap<View, TransitionValues>();
    /**
     * SparseArray keys views by int id without boxing. The other maps key by item id, name and
     * view.
     */
    public final SparseArray<View> viewsById = new SparseArray<View>();
    public final LongSparseArray<View> viewsByItemId = new LongSparseArray<View>();
    public final ArrayMap<String, View> viewsByName = new ArrayMap<String, View>();
}
