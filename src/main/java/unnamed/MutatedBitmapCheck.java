/*
 * When run, throws an IllegalStateException that names the Picasso transformation by its key and
 * reports that it changed its input Bitmap without recycling the original.
 */
package unnamed;

import com.squareup.picasso.Transformation;

public final class MutatedBitmapCheck implements Runnable {
    public final Transformation transformation;

    public MutatedBitmapCheck(Transformation transformation) {
        this.transformation = transformation;
    }
    @Override
    public void run() {
        throw new IllegalStateException("Transformation "
                + transformation.key()
                + " mutated input Bitmap but failed to recycle the original.");
    }
}
