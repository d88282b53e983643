/*
 * Animatable property that moves a view to a rounded point while keeping its current width and
 * height. Example: a 100x50 view set to (10.4, 20.6) gets left 10, top 21, right 110 and bottom
 * 71. get always returns null.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Property;
import android.view.View;
import android.support.transition.ViewUtils;

public final class SizePositionProperty extends Property<View, PointF> {
    public SizePositionProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public void set(View object, PointF value) {
        int left = Math.round(value.x);
        int top = Math.round(value.y);
        int right = object.getWidth() + left;
        int bottom = object.getHeight() + top;
        ViewUtils.setLeftTopRightBottom(object, left, top, right, bottom);
    }

    @Override
    public PointF get(View object) {
        return null;
    }
}
