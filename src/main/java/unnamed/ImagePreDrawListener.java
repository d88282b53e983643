/*
 * Defers a Picasso request until its ImageView has a measured size. The constructor registers the
 * listener; on each pre-draw pass, once width and height are both positive, it unregisters,
 * resizes the request to them and loads it into the view with the stored callback. cancel drops
 * the callback and unregisters while the view and its observer are still alive.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

/**
 * Waits until the image view has been laid out, then loads the request at the view's size.
 */
public class ImagePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final RequestCreator target;
    /**
     * Held weakly so a pending listener does not keep the view alive.
     */
    public final WeakReference<ImageView> viewRef;
    public Callback request;

    public ImagePreDrawListener(RequestCreator target, ImageView view, Callback request) {
        this.target = target;
        this.viewRef = new WeakReference<>(view);

        this.request = request;
        view.getViewTreeObserver().addOnPreDrawListener(this);
    }

    public void cancel() {
        // Cleared first, so the callback is dropped even when the view is gone and the listener
        // cannot be removed.
        request = null;
        ImageView view = viewRef.get();
        if (view == null) {
            return;
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (!observer.isAlive()) {
            return;
        }
        observer.removeOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw() {
        ImageView view = viewRef.get();
        if (view == null) {
            return true;
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (!observer.isAlive()) {
            return true;
        }

        int width = view.getWidth();
        int height = view.getHeight();
        // Before layout both sizes are 0, so the listener stays registered and retries on the next
        // pass.
        if (width > 0 && height > 0) {
            // Removed before loading so the request runs only once even when more pre-draw passes
            // follow.
            observer.removeOnPreDrawListener(this);
            target.prepare();
            target.resize(width, height);
            target.into(view, request);
        }
        return true;
    }
}
