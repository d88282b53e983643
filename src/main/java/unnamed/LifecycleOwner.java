package unnamed;

/**
 * Type that exposes its Listeners object through getLifecycle().
 */
public interface LifecycleOwner {
    Listeners getLifecycle();
}
