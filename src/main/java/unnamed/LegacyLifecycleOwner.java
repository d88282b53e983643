package unnamed;

/**
 * Lifecycle owner whose getLifecycle() returns a {@link ManagedLifecycle}.
 */
@Deprecated
public interface LegacyLifecycleOwner extends LifecycleOwner {

	/**
	 * Narrows the return type, so callers get a ManagedLifecycle without a cast.
	 */
	ManagedLifecycle getLifecycle();

}
