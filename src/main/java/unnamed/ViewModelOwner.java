package unnamed;

import android.arch.lifecycle.ViewModelStore;

/**
 * A scope that owns a {@link ViewModelStore}.
 */
public interface ViewModelOwner {
    /**
     * Returns the owned {@link ViewModelStore}
     *
     * @return a {@code ViewModelStore}
     */
    ViewModelStore getViewModelStore();
}
