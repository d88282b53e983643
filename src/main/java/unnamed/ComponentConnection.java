package unnamed;

import android.content.ComponentName;

public class ComponentConnection extends Kb {

    public final CustomTabsConnection owner;

    public ComponentConnection(CustomTabsConnection customTabsConnection, CustomTabsServiceBinder binder, ComponentName componentName) {
        super(binder, componentName);
        // Keeps the creating CustomTabsConnection reachable from this connection.
        this.owner = customTabsConnection;
    }

}
