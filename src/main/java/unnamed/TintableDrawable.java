/*
 * Tint setters for a drawable: a color state list, a PorterDuff mode, or one color.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface TintableDrawable {

    void setTintList(ColorStateList tint);

    void setTintMode(PorterDuff.Mode tintMode);

    void setTint(int tintColor);

}
