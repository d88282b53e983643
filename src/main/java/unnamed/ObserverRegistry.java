/*
 * Singleton holding two listener lists, one for all listeners and one for active listeners. It
 * tells ObserverNotifier when the active list goes from empty to non-empty (onActive) or back to
 * empty (onInactive). addListener adds only to the general list, while removeListener removes one
 * occurrence from each.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class ObserverRegistry {

    public final ArrayList<Listener> listeners = new ArrayList<>();

    public final ArrayList<Listener> activeListeners = new ArrayList<>();

    public static ObserverRegistry getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public Collection<Listener> getListeners() {
        // Read-only view; later changes to the list show through it.
        return Collections.unmodifiableCollection(listeners);
    }

    public void addActiveListener(Listener listener) {
        // Sampled before adding, so onActive fires only for the first active listener; duplicates
        // are kept, so a listener added twice needs two removals.
        boolean noListeners = !hasActiveListeners();
        activeListeners.add(listener);

        if (noListeners) {
            ObserverNotifier.getInstance().onActive();
        }
    }

    public Collection<Listener> getActiveListeners() {
        return Collections.unmodifiableCollection(activeListeners);
    }

    public void removeListener(Listener listener) {
        boolean listeners = hasActiveListeners();

        this.listeners.remove(listener);
        activeListeners.remove(listener);

        // onInactive fires only when this call emptied the active list.
        if (listeners && !hasActiveListeners()) {
            ObserverNotifier.getInstance().onInactive();
        }
    }

    public boolean hasActiveListeners() {
        return activeListeners.size() > 0;
    }

    /**
     * Set when the class initializes, before any getInstance call can run.
     */
    public static ObserverRegistry instance = new ObserverRegistry();

}
