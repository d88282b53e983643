/*
 * A CustomTabsClient built from a service binder and component name that also records which
 * CustomTabsServiceConnection created it.
 */
package unnamed;

import android.content.ComponentName;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.ICustomTabsService;

public class ComponentConnection extends CustomTabsClient {

    public final CustomTabsServiceConnection owner;

    public ComponentConnection(CustomTabsServiceConnection customTabsConnection, ICustomTabsService binder, ComponentName componentName) {
        // The binder and component name go straight to CustomTabsClient, which uses them for its
        // calls to the Custom Tabs service.
        super(binder, componentName);
        // Keeps the creating CustomTabsServiceConnection reachable from this connection.
        this.owner = customTabsConnection;
    }

}
