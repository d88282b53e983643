package unnamed;

import android.arch.lifecycle.Lifecycle;

/**
 * Type that exposes its Lifecycle object through getLifecycle().
 */
public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
