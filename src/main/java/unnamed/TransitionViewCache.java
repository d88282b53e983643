package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * Lookup maps of views by id, item id and name, and the transition values of views.
 */
public class TransitionViewCache {

    public final KeyValueMap<View, ViewTransitionValues> transitionStates =
            new KeyValueMap<View, ViewTransitionValues>();
    /**
     * SparseArray keys views by int id without boxing. The other maps key by item id, name and
     * view.
     */
    public final SparseArray<View> viewsById = new SparseArray<View>();
    public final LongKeyMap<View> viewSet = new LongKeyMap<View>();
    public final KeyValueMap<String, View> viewsByName = new KeyValueMap<String, View>();
}
