package unnamed;

/**
 * A list that rows can be dragged in and swiped out of.
 */
public interface ItemTouchAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
