/*
 * Holds everything needed to deliver one image load: the request, target size, error fallback,
 * tag, key and a weak reference to the target. The reference is registered with the dispatcher's
 * reference queue. Once the target is garbage collected, the queue yields a TargetReference whose
 * owner points back to this load. Subclasses decide through complete and error how a finished
 * bitmap or a failure reaches the target.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

/**
 * Pending image load bound to a weakly referenced target.
 */
public abstract class LoadTarget<T> {

    /**
     * Null when no target was given; otherwise a TargetReference, so the target can be collected
     * while the load is pending.
     */
    public final WeakReference<T> targetRef;

    public final Request request;
    public final int targetWidth;
    public final int targetHeight;
    public final boolean noFade;
    public final int errorResId;
    public final Drawable errorDrawable;
    public final String tag;
    public final Object key;
    public final Picasso dispatcher;
    public boolean loaded;
    /**
     * Set by cancel and never reset in this class.
     */
    public boolean canceled;

    public LoadTarget(Picasso dispatcher, T target, Request request,
                      int targetWidth, int targetHeight, int errorResId, Drawable errorDrawable, String tag,
                      Object key, boolean noFade) {
        this.dispatcher = dispatcher;
        this.request = request;
        // Registering with the dispatcher's queue lets the dispatcher learn that the target was
        // collected.
        this.targetRef = target == null ? null : new TargetReference<T>(this, target, dispatcher.referenceQueue);

        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.noFade = noFade;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.tag = tag;
        // Without an explicit key this LoadTarget itself serves as the key
        this.key = key == null ? this : key;
    }

    public void cancel() {
        canceled = true;
    }

    public String getTag() {
        return tag;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public Picasso getDispatcher() {
        return dispatcher;
    }

    public Picasso.Priority getLoadedFrom() {
        return request.priority;
    }

    public Request getRequest() {
        return request;
    }

    public Object getKey() {
        return key;
    }

    public T getTarget() {
        // Returns null both when no target was given and after the target has been collected.
        return targetRef == null ? null : targetRef.get();
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public abstract void complete(Bitmap bitmap, Picasso.LoadedFrom from);

    public abstract void error();

    /**
     * Weak reference that remembers the load it belongs to, so an entry polled from the reference
     * queue leads back to that LoadTarget.
     */
    static class TargetReference<M> extends WeakReference<M> {

        public final LoadTarget owner;

        public TargetReference(LoadTarget owner, M target, ReferenceQueue<? super M> queue) {
            super(target, queue);
            this.owner = owner;
        }

    }

}
