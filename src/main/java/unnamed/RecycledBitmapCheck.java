/*
 * When run, throws an IllegalStateException that names the Picasso transformation by its key and
 * reports that it returned its input Bitmap after recycling it.
 */
package unnamed;

import com.squareup.picasso.Transformation;

public final class RecycledBitmapCheck implements Runnable {
    public final Transformation transformation;

    public RecycledBitmapCheck(Transformation transformation) {
        this.transformation = transformation;
    }
    @Override public void run() {
        throw new IllegalStateException("Transformation "
                + transformation.key()
                + " returned input Bitmap but recycled it.");
    }
}
