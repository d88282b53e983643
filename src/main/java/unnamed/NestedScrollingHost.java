/*
 * Lets callers check whether nested scrolling is enabled, and stop it.
 */
package unnamed;

public interface NestedScrollingHost {
    boolean isNestedScrollingEnabled();

    void stopNestedScroll();
}
