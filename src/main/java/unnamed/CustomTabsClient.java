package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.ICustomTabsService;
import android.support.customtabs.CustomTabsSession;

/**
 * Wraps a bound Custom Tabs service; remote failures become false or null instead of exceptions.
 */
public class CustomTabsClient {
    public final ICustomTabsService service;
    public final ComponentName componentName;

    public CustomTabsClient(ICustomTabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    /**
     * Binds to the Custom Tabs Service.
     * @param context Context to use for binding to the service.
     * @param packageName Optionally, the package to bind to. Passing null or an empty string
     *                    binds without restricting the package.
     * @param connection A {@link CustomTabsServiceConnection} to use.
     * @return true for success.
     */
    public static boolean bindCustomTabsService(Context context, String packageName,
                                                CustomTabsServiceConnection connection) {
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        if (!TextUtils.isEmpty(packageName)) intent.setPackage(packageName);
        // BIND_AUTO_CREATE starts the service if needed; BIND_WAIVE_PRIORITY keeps the binding
        // from raising the service process's priority.
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE
                | Context.BIND_WAIVE_PRIORITY);
    }

    /**
     * Asks the service to warm up.
     *
     * @return the service's result, or false if the call failed.
     */
    public boolean warmup(long flags) {
        try {
            // A RemoteException is swallowed and reported as false.
            return service.warmup(flags);
        } catch (RemoteException e) {
        }
        return false;
    }

    /**
     * Creates a new session through a {@link CustomTabsSession} object.
     * @param callback A {@link CustomTabsCallback} that receives the session's events.
     * @return the new session, or null if the service refused it or the call failed.
     */
    public CustomTabsSession newSession(CustomTabsCallback callback) {
        // One wrapper is handed both to the service and to the returned session, so both refer to
        // the same callback.
        CallbackWrapper wrapper = new CallbackWrapper(this, callback);
        try {
            // A refusal and a RemoteException both yield null, so callers cannot tell them apart.
            if (!service.newSession(wrapper)) return null;
        } catch (RemoteException e) {
            return null;
        }
        CustomTabsSession session = new CustomTabsSession(service, wrapper, componentName);
        return session;
    }
}
