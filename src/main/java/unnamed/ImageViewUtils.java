/*
 * Supports animating an ImageView's image matrix across API levels. Below API 21,
 * prepareMatrixScale saves the scale type, and an existing matrix, in view tags and switches the
 * view to matrix scaling. On those levels animateTransform sets each matrix directly, and
 * addAnimatorListener attaches a ScaleTypeRestoreListener. From API 21 on, animateTransform calls
 * ImageView's animateTransform method, which is looked up once by reflection.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import android.support.transition.MatrixUtils;

public class ImageViewUtils {

    /**
     * Null until looked up, and stays null if the lookup failed; animateTransform then does
     * nothing.
     */
    public static Method animateTransformMethod;

    public static boolean reflectionChecked;

    /**
     * Modifies ImageView to be used with changing scale type. Scale type and matrix get saved
     * into a tag, and scale type is changed to matrix.
     */
    public static void prepareMatrixScale(ImageView view) {
        if (Build.VERSION.SDK_INT < 21) {
            ImageView.ScaleType scaleType = view.getScaleType();
            view.setTag(ViewIds.save_scale_type, scaleType);

            // The matrix is saved only when it is already in use, since the identity set below
            // overwrites it.
            if (scaleType == ImageView.ScaleType.MATRIX) {
                view.setTag(ViewIds.save_image_matrix, view.getImageMatrix());
            } else {
                view.setScaleType(ImageView.ScaleType.MATRIX);
            }
            view.setImageMatrix(MatrixUtils.IDENTITY_MATRIX);
        }
    }

    public static void animateTransform(ImageView view, Matrix matrix) {
        if (Build.VERSION.SDK_INT < 21) {
            view.setImageMatrix(matrix);
        } else {
            loadAnimateTransformMethod();
            if (animateTransformMethod != null) {
                try {
                    animateTransformMethod.invoke(view, matrix);
                } catch (IllegalAccessException e) {
                    // ignore
                } catch (InvocationTargetException e) {
                    // The invoked method's own exception is unwrapped and rethrown, while an
                    // access failure is silently ignored.
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }

    /**
     * Reflection is used to access additional Imageview methods only available from API 21.
     */
    public static void loadAnimateTransformMethod() {
        if (!reflectionChecked) {
            try {
                animateTransformMethod = ImageView.class.getDeclaredMethod("animateTransform",
                        Matrix.class);
                animateTransformMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ImageViewUtils", "Failed to retrieve animateTransform method", e);
            }
            // Set even when the lookup fails, so a missing method is looked up only once.
            reflectionChecked = true;
        }
    }

    public static void addAnimatorListener(ImageView view, Animator animator) {
        if (Build.VERSION.SDK_INT < 21) {
            animator.addListener(new ScaleTypeRestoreListener(view));
        }
    }
}
