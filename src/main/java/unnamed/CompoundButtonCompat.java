/*
 * Gives one way to tint a CompoundButton and read its button drawable on every API level. From API
 * 21 (tint) and API 23 (drawable) the framework methods are called. Older versions go through the
 * TintableCompoundButton interface or through reflection on a private field. The reflected field
 * and the attempted flag are static and shared by all calls, so the field lookup is done once and
 * its result reused.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.widget.TintableCompoundButton;
import android.util.Log;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

public final class CompoundButtonCompat {
   /**
    * Null until the lookup succeeds, and set back to null after a failed read.
    */
   public static Field buttonDrawableField;
   public static boolean reflectionAttempted;

   public static void setButtonTintList(CompoundButton button, ColorStateList tintList) {
      if(Build.VERSION.SDK_INT >= 21) {
         button.setButtonTintList(tintList);
      } else if(button instanceof TintableCompoundButton) {
         ((TintableCompoundButton)button).setSupportButtonTintList(tintList);
      }

   }

   public static void setButtonTintMode(CompoundButton button, PorterDuff.Mode tintMode) {
      if(Build.VERSION.SDK_INT >= 21) {
         button.setButtonTintMode(tintMode);
      } else if(button instanceof TintableCompoundButton) {
         ((TintableCompoundButton)button).setSupportButtonTintMode(tintMode);
      }

   }

   public static Drawable getButtonDrawable(CompoundButton button) {
      if(Build.VERSION.SDK_INT >= 23) {
         return button.getButtonDrawable();
      } else {
         // before API 23 the drawable is read from the private mButtonDrawable field
         if(!reflectionAttempted) {
            try {
               buttonDrawableField = CompoundButton.class.getDeclaredField("mButtonDrawable");
               buttonDrawableField.setAccessible(true);
            } catch (NoSuchFieldException e) {
               Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field", e);
            }

            // Set even when the lookup failed, so a missing field is not searched for again.
            reflectionAttempted = true;
         }

         if(buttonDrawableField != null) {
            try {
               return (Drawable)buttonDrawableField.get(button);
            } catch (IllegalAccessException e) {
               Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", e);
               // Cleared so later calls skip reflection and return null at once.
               buttonDrawableField = null;
            }
         }

         // Reached when the field is missing or could not be read.
         return null;
      }
   }
}
