package unnamed;

import android.arch.lifecycle.LifecycleRegistry;

/**
 * Lifecycle owner whose getLifecycle() returns a {@link LifecycleRegistry}.
 */
@Deprecated
public interface LegacyLifecycleOwner extends LifecycleOwner {

	/**
	 * Narrows the return type, so callers get a LifecycleRegistry without a cast.
	 */
	LifecycleRegistry getLifecycle();

}
