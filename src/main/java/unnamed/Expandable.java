package unnamed;

/**
 * An interface defining that a view is expandable.
 */
public interface Expandable {

    /**
     * Returns true if the view is in the expanded state, otherwise false.
     */
    boolean isExpanded();

}
