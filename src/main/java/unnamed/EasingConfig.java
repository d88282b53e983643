/*
 * Bundles an easing curve and an interpolator for each of four cases: x in, x out, y in and y out.
 * A new instance points all four curves at one shared static EasingCurve and all four
 * interpolators at one shared static EasingInterpolator.
 */
package unnamed;

public class EasingConfig {
    /**
     * Created once per class load and shared by reference by every instance until a field is
     * reassigned.
     */
    public static final EasingCurve defaultCurve = new EasingCurve();
    public static final EasingInterpolator defaultInterpolator = new EasingInterpolator();

    public EasingCurve xIn;
    public EasingCurve xOut;
    public EasingCurve yIn;
    public EasingCurve yOut;

    public EasingInterpolator xInInterpolator;
    public EasingInterpolator xOutInterpolator;
    public EasingInterpolator yInInterpolator;
    public EasingInterpolator yOutInterpolator;

    public EasingConfig() {
        xIn = xOut = yIn = yOut = defaultCurve;
        xInInterpolator = xOutInterpolator = yInInterpolator = yOutInterpolator = defaultInterpolator;
    }

    /**
     * This is the only setter; the other seven fields are changed by assigning the public fields
     * directly.
     */
    public void setXInInterpolator(EasingInterpolator xInInterpolator) {
        this.xInInterpolator = xInInterpolator;
    }

    public EasingCurve getYOut() {
        return yOut;
    }


    public EasingCurve getYIn() {
        return yIn;
    }


    public EasingInterpolator getYOutInterpolator() {
        return yOutInterpolator;
    }


    public EasingInterpolator getXOutInterpolator() {
        return xOutInterpolator;
    }


    public EasingInterpolator getXInInterpolator() {
        return xInInterpolator;
    }


    public EasingCurve getXIn() {
        return xIn;
    }


    public EasingCurve getXOut() {
        return xOut;
    }


    public EasingInterpolator getYInInterpolator() {
        return yInInterpolator;
    }
}
