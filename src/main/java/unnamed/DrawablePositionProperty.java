/*
 * Property that moves a Drawable by its top-left corner while keeping its width and height, so the
 * position can be set and read as a PointF.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;

public final class DrawablePositionProperty extends Property<Drawable, PointF> {

    /**
     * Scratch rectangle reused by both set and get; each call overwrites its contents.
     */
    public Rect tempBounds = new Rect();

    public DrawablePositionProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public void set(Drawable object, PointF value) {
        object.copyBounds(tempBounds);
        // offsetTo keeps the size, and coordinates are rounded, so (10.6, 3.2) moves the top-left
        // corner to (11, 3).
        tempBounds.offsetTo(Math.round(value.x), Math.round(value.y));
        object.setBounds(tempBounds);
    }

    @Override
    public PointF get(Drawable object) {
        object.copyBounds(tempBounds);
        // A new PointF is returned, so callers never hold the scratch rectangle.
        return new PointF(tempBounds.left, tempBounds.top);
    }

}
