/*
 * Handles a tap on a bottom navigation item view. The view's MenuItem is passed to
 * performItemAction on the object returned by BottomNavigationMenuView.b, and the item is marked
 * checked only when that call returns false.
 */
package unnamed;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.view.MenuItem;
import android.view.View;

public class BottomNavClickListener implements View.OnClickListener
{
    public final BottomNavigationMenuView menuView;

    public BottomNavClickListener(BottomNavigationMenuView menuView)
    {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view)
    {
        // The cast throws ClassCastException if this listener is set on any other kind of view.
        BottomNavigationItemView itemView = (BottomNavigationItemView) view;
        final MenuItem item = itemView.getItemData();
        if (BottomNavigationMenuView.b(menuView).performItemAction(item, BottomNavigationMenuView.a(menuView), 0))
            return;
        item.setChecked(true);
    }
}
