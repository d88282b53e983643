/*
 * Wraps a Custom Tabs callback so that two wrappers are equal, and hash alike, whenever their
 * callbacks return equal binders, which lets a wrapper act as a key in hash-based collections.
 */
package unnamed;

import android.os.IBinder;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.CustomTabsCallback;

/**
 * Wraps a callback so that wrappers are compared by the callback's binder.
 */
public class BinderWrapper {
    public final ICustomTabsCallback iface;
    /**
     * Created with a reference back to this wrapper.
     */
    public final CustomTabsCallback deathRecipient;

    public BinderWrapper(ICustomTabsCallback iface) {
        this.iface = iface;
        deathRecipient = new WrapperCallbackStub(this);
    }

    public IBinder getBinder() {
        return iface.asBinder();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BinderWrapper)) return false;
        return ((BinderWrapper) other).getBinder().equals(iface.asBinder());
    }

    @Override
    public int hashCode() {
        return getBinder().hashCode();
    }
}
