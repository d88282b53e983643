/*
 * When an animation ends, restores the ImageView scale type saved in its save_scale_type tag, and
 * for MATRIX also the matrix saved in save_image_matrix, clearing each tag after use.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

public final class ScaleTypeRestoreListener extends AnimatorListenerAdapter {
    public final ImageView imageView;

    public ScaleTypeRestoreListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ScaleType scaleType = (ScaleType) this.imageView.getTag(ViewIds.save_scale_type);
        this.imageView.setScaleType(scaleType);
        this.imageView.setTag(ViewIds.save_scale_type, null);
        // The saved matrix is applied only for MATRIX, since ImageView uses the image matrix only
        // with that scale type.
        if (scaleType == ScaleType.MATRIX) {
            this.imageView.setImageMatrix((Matrix) this.imageView.getTag(ViewIds.save_image_matrix));
            this.imageView.setTag(ViewIds.save_image_matrix, null);
        }

        animator.removeListener(this);
    }
}
