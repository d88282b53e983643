/*
 * Immutable holder pairing an index with horizontal and vertical scale factors.
 */
package unnamed;

public class ScalePoint {

    public final int index;
    public final float scaleX;
    public final float scaleY;

    public ScalePoint(int index, float scaleX, float scaleY) {
        this.index = index;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
