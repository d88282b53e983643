/*
 * Applies the result of a Picasso request to the ImageView held by the base class's reference,
 * then tells an optional callback. complete draws the loaded bitmap, error shows the error image,
 * and cancel drops the callback so it no longer fires.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoDrawable;
import com.squareup.picasso.Request;

public class ImageLoadTarget extends LoadTarget<ImageView> {
    public Callback callback;

    public ImageLoadTarget(Picasso dispatcher, ImageView target, Request data, int memoryPolicy, int networkPolicy, int errorResId, Drawable errorDrawable, String key, Object tag, Callback callback, boolean fit) {
        super(dispatcher, target, data, memoryPolicy, networkPolicy, errorResId, errorDrawable, key, tag, fit);
        this.callback = callback;
    }

    @Override
    public void complete(Bitmap result, Picasso.LoadedFrom from) {
        // A completed load must carry a bitmap; a null result is treated as a broken invariant,
        // not as a failure.
        if (result == null) {
            throw new AssertionError(String.format("Attempted to complete action with no result!\n%s", this));
        }

        // If the reference no longer yields a view, nothing is drawn and the callback is not told.
        ImageView target = this.targetRef.get();
        if (target == null) {
            return;
        }

        Context context = this.dispatcher.context;
        boolean debugging = this.dispatcher.debugEnabled;
        PicassoDrawable.setBitmap(target, context, result, from, this.noFade, debugging);

        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void error() {
        ImageView target = this.targetRef.get();
        if (target == null) {
            return;
        }

        // A nonzero resource id takes precedence over the drawable. With neither set, the view
        // keeps its current image, but the callback still gets onError.
        if (this.errorResId != 0) {
            target.setImageResource(this.errorResId);
        } else if (this.errorDrawable != null) {
            target.setImageDrawable(this.errorDrawable);
        }

        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void cancel() {
        // The base class cancels first, and then the callback is cleared.
        super.cancel();
        if (callback != null) {
            this.callback = null;
        }
    }
}
