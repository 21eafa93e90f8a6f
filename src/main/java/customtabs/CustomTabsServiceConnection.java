package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import tabservice.TabsService;
import tabservice.TabsServiceProxy;

public abstract class CustomTabsServiceConnection implements ServiceConnection {

    public Context applicationContext;

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // bindCustomTabsService sets applicationContext before binding. A connection without it is
        // rejected.
        if (applicationContext == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }
        TabsService service;
        // A null binder still produces a client, but with a null service.
        if (iBinder == null) {
            service = null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            // A non-null local interface means the service object is usable directly in this
            // process.
            if (localInterface != null && localInterface instanceof TabsService) {
                service = (TabsService) localInterface;
            } else {
                // The service lives in another process; talk to it through a proxy.
                TabsServiceProxy proxy = new TabsServiceProxy();
                proxy.remote = iBinder;
                service = proxy;
            }
        }
        // Each connection creates a new client for the connected component.
        onSessionConnected(componentName, new CustomTabsClient(service, componentName));
    }

    /**
     * Notifies of a connection with the Custom Tabs service.
     *
     * @param name The concrete component name of the service that got connected.
     * @param client The instance of {@link CustomTabsClient} for interaction with the service.
     */
    public abstract void onSessionConnected(ComponentName name, CustomTabsClient client);

}
