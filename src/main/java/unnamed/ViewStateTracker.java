/*
 * Records, for one pass, which registered listeners have a visible view and which do not, and
 * keeps the views involved. collectNames fills the name sets and view maps from the registry's
 * active listeners. Callers then take names per view with takeName and takeNameList and classify
 * views with getViewType. State builds up across calls, so reset must run before each new pass.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public class ViewStateTracker {

    public final HashMap<View, String> viewNames;
    public final HashMap<View, ArrayList<String>> viewNameLists;
    public final HashSet<View> parentViews;
    public final HashSet<String> visibleNames;
    public final HashSet<String> hiddenNames;
    public boolean obstructed;

    /**
     * Returns a view's name once and removes it, so a second call for the same view gives null.
     */
    public String takeName(View view) {
        String name = null;

        if (viewNames.size() > 0) {
            name = viewNames.get(view);

            if (name != null) {
                viewNames.remove(view);
            }
        }

        return name;
    }

    public HashSet<String> getVisibleNames() {
        return visibleNames;
    }

    public ViewStateTracker() {
        this.viewNames = new HashMap();
        this.viewNameLists = new HashMap();
        this.parentViews = new HashSet();
        this.visibleNames = new HashSet();
        this.hiddenNames = new HashSet();
    }

    public final void registerViews(Listener listener) {
        for (ViewRef viewRef: listener.getViewRefs()) {
            View view = viewRef.get();
            if (view != null) {
                addViewName(view, listener);
            }
        }
    }

    public final void addViewName(View view, Listener listener) {
        ArrayList<String> names = viewNameLists.get(view);
        if (names == null) {
            names = new ArrayList<>();
            viewNameLists.put(view, names);
        }
        names.add(listener.getName());
    }

    /**
     * Removes the list as it is read and sorts it in place, so each view's names come back once,
     * in ascending order.
     */
    public ArrayList<String> takeNameList(View view) {
        ArrayList<String> list = null;

        if (viewNameLists.size() > 0) {
            list = viewNameLists.get(view);

            if (list != null) {
                viewNameLists.remove(view);
                Collections.sort(list);
            }
        }

        return list;
    }

    public HashSet<String> getHiddenNames() {
        return hiddenNames;
    }

    /**
     * Views on a visible listener's parent chain, including the listener's own view, take
     * precedence over the flag; after markObstructed, every other view counts as an obstruction.
     */
    public ViewType getViewType(View view) {
        if (parentViews.contains(view)) {
            return ViewType.PARENT_VIEW;
        } else if (obstructed) {
            return ViewType.OBSTRUCTION_VIEW;
        } else {
            return ViewType.UNDERLYING_VIEW;
        }
    }

    public void collectNames() {
        ObserverRegistry registry = ObserverRegistry.getInstance();
        if (registry != null) {
            for (Listener listener : registry.getActiveListeners()) {
                View lView = listener.getView();
                // Unmonitored listeners go into neither the visible set nor the hidden set.
                if (!listener.isMonitored()) {
                    continue;
                }
                else if (lView != null && isVisibleTree(lView)) {
                    visibleNames.add(listener.getName());
                    // If two listeners share a view, the later name replaces the earlier one here,
                    // while both names stay in visibleNames.
                    viewNames.put(lView, listener.getName());
                    registerViews(listener);
                }
                else {
                    hiddenNames.add(listener.getName());
                }
            }
        }
    }

    public void reset() {
        viewNames.clear();
        viewNameLists.clear();
        parentViews.clear();
        visibleNames.clear();
        hiddenNames.clear();
        obstructed = false;
    }

    /**
     * Fails at once if the window lacks focus, then walks up through each View parent; one
     * ancestor that fails ViewFilter rejects the whole chain.
     */
    public final boolean isVisibleTree(View view) {
        if (!view.hasWindowFocus()) {
            return false;
        }
        HashSet<View> views = new HashSet<>();
        for (View v = view; v != null; ) {
            if (ViewFilter.passes(v)) {
                views.add(v);
                ViewParent parent = v.getParent();
                if (parent instanceof View) {
                    v = (View)parent;
                }
                else {
                    v = null;
                }
            }
            else {
                return false;
            }
        }
        // Ancestors are added to parentViews only after the full chain passes, so a rejected view
        // leaves no partial entries.
        parentViews.addAll(views);
        return true;
    }

    public void markObstructed() {
        obstructed = true;
    }
}
