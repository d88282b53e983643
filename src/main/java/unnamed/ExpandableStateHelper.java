package unnamed;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewParent;

/**
 * A utility class that handles maintaining the expanded state of a view, keeping correct bookkeeping of it's id, and
 * notifying it's parent as it restores state.
 */
public final class ExpandableStateHelper {
    public final View view;

    public boolean expanded = false;
    public int expandedId = 0;

    public ExpandableStateHelper(Expandable view) {
        // The Expandable passed in must also be a View, or this cast throws ClassCastException.
        this.view = (View) view;
    }

    /**
     * Restores the internal state of a view.
     */
    public void restoreState(Bundle bundle) {
        // Keys must match those written by saveState. A missing key restores the collapsed state
        // with id 0.
        expanded = bundle.getBoolean("expanded", false);
        expandedId = bundle.getInt("expandedComponentIdHint", 0);
        if (expanded) {
            // Only an expanded view notifies its parent on restore.
            notifyParent();
        }
    }

    /**
     * Returns the expanded component id of a view.
     */
    public int getExpandedId() {
        return expandedId;
    }

    /**
     * Returns true if the view is currently in the expanded state
     */
    public boolean isExpandedState() {
        return expanded;
    }

    /**
     * Saves the expanded state into a new bundle.
     */
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedId);
        return bundle;
    }

    /**
     * Sets the expanded component id of a view.
     */
    public void setExpandedId(int id) {
        this.expandedId = id;
    }

    /**
     * Notifies the parent CoordinatorLayout about this view.
     */
    public final void notifyParent() {
        ViewParent parent = view.getParent();
        // Only a direct CoordinatorLayout parent is told; any other parent is ignored.
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
        }
    }
}
