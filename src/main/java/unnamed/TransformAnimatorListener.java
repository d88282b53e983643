/*
 * Keeps a view's transform tags in step with a ChangeTransform animation. A pause stores a
 * snapshot of matrixProvider.a() on the target; a resume passes the target to ChangeTransform.f.
 * The end either keeps startMatrix in the tag or removes both matrix tags, then clears the view's
 * animation matrix. Each tag update also passes the target to listener.a.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;
import android.support.transition.ChangeTransform;
import android.view.View;
import android.support.transition.ViewUtils;

public class TransformAnimatorListener extends AnimatorListenerAdapter {
    /**
     * A single Matrix reused for every snapshot; Matrix.set copies values into it, so the tag
     * always holds this same object.
     */
    public Matrix currentMatrix = new Matrix();
    public final boolean handleMatrix;
    public final ChangeTransform.c listener;
    public final ChangeTransform.b matrixProvider;
    public final Matrix startMatrix;
    public final View target;
    public final ChangeTransform transformer;
    /**
     * The framework calls onAnimationEnd after onAnimationCancel, so this flag is what makes a
     * cancelled run skip the tag handling at the end.
     */
    public boolean cancelled;

    public TransformAnimatorListener(ChangeTransform changeTransform, boolean useParentMatrix, Matrix startMatrix, View target, ChangeTransform.c translationsListener, ChangeTransform.b matrixProvider) {
        this.transformer = changeTransform;
        this.handleMatrix = useParentMatrix;
        this.startMatrix = startMatrix;
        this.target = target;
        this.listener = translationsListener;
        this.matrixProvider = matrixProvider;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationPause(Animator animation) {
        setCurrentMatrix(this.matrixProvider.a());
    }

    @Override
    public void onAnimationResume(Animator animation) {
        ChangeTransform.f(this.target);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.cancelled) {
            // When handleMatrix and transformer.O are both true, the start matrix stays stored as
            // the transform tag; otherwise both tags are removed.
            if (this.handleMatrix && this.transformer.O) {
                setCurrentMatrix(this.startMatrix);
            } else {
                this.target.setTag(ViewIds.transition_transform, null);
                this.target.setTag(ViewIds.parent_matrix, null);
            }
        }
        // Runs whether or not the animation was cancelled, so the view drops its animation matrix
        // in every case.
        ViewUtils.setAnimationMatrix(this.target, null);
        this.listener.a(this.target);
    }

    /**
     * Copies newMatrix rather than keeping a reference, so later changes to the caller's matrix do
     * not reach the tag.
     */
    public final void setCurrentMatrix(Matrix newMatrix) {
        this.currentMatrix.set(newMatrix);
        this.target.setTag(ViewIds.transition_transform, this.currentMatrix);
        this.listener.a(this.target);
    }
}
