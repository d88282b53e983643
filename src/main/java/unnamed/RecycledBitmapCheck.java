package unnamed;

/**
 * Always throws when run, naming by key the transformation that returned its input bitmap after
 * recycling it.
 */
public final class RecycledBitmapCheck implements Runnable {
    public final ImageTransformation transformation;

    public RecycledBitmapCheck(ImageTransformation transformation) {
        this.transformation = transformation;
    }
    @Override public void run() {
        throw new IllegalStateException("Transformation "
                + transformation.key()
                + " returned input Bitmap but recycled it.");
    }
}
