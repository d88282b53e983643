package unnamed;

/**
 * A scope that owns a {@link ModelStore}.
 */
public interface ViewModelOwner {
    /**
     * Returns the owned {@link ModelStore}
     *
     * @return a {@code ModelStore}
     */
    ModelStore getViewModelStore();
}
