/*
 * Animatable property that moves a view's left and top edges to a rounded point while keeping its
 * right and bottom edges, so the view is resized. get always returns null.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Property;
import android.view.View;
import android.support.transition.ViewUtils;

public final class PointPositionProperty extends Property<View, PointF> {
    public PointPositionProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public void set(View object, PointF value) {
        // Example: the point (10.4, 20.6) gives left 10 and top 21.
        ViewUtils.setLeftTopRightBottom(object, Math.round(value.x),
                Math.round(value.y),
                object.getRight(), object.getBottom());
    }

    @Override
    public PointF get(View object) {
        return null;
    }
}
