package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import tabservice.TabsService;
import tabservice.TabsServiceProxy;
import androidx.browser.customtabs.CustomTabsSession;

public final class CustomTabsClient {

    public final TabsService mService;
    public final ComponentName mServiceComponentName;

    public CustomTabsClient(TabsService service,
            ComponentName componentName) {
        mService = service;
        mServiceComponentName = componentName;
    }

    /**
     * Binds the Activity to the Custom Tabs Service.
     * @param context {@link Context} to use to bind to the service.
     * @param packageName The package name of the service to bind to.
     * @param connection Callbacks to be called when interacting with the service.
     * @return true for a successful binding, false otherwise.
     */
    public static boolean bindCustomTabsService(Context context, String packageName,
                                                CustomTabsServiceConnection connection) {
        // This is stored before binding because onServiceConnected throws if the connection has no
        // application context.
        connection.applicationContext = context.getApplicationContext();
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        // A null or empty package name leaves the intent without a package.
        if (!TextUtils.isEmpty(packageName)) intent.setPackage(packageName);
        // BIND_AUTO_CREATE creates the service while it is bound. BIND_WAIVE_PRIORITY keeps the
        // binding from raising the service's priority.
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE
                | Context.BIND_WAIVE_PRIORITY);
    }

    /**
     * Creates a new {@link CustomTabsSession} through which the client can interact with the
     * service.
     * @return The {@link CustomTabsSession}. Null if the session could not be created.
     *
     */
    public final CustomTabsSession newSession() {
        final CustomTabsSessionBinder callback = new CustomTabsSessionBinder();
        // This registers the callback as the local implementation of the callback descriptor.
        // queryLocalInterface in the same process then returns it.
        callback.attachInterface(callback, "android.support.customtabs.ICustomTabsCallback");
        Handler handler = new Handler(Looper.getMainLooper());

        try {
            // newSession is called through the TabsService interface, so mService may be a proxy
            // or a local object. A refused session and a RemoteException both yield null.
            if (!mService.newSession(callback)) return null;
        } catch (RemoteException e) {
            return null;
        }

        return new CustomTabsSession(mService, callback, mServiceComponentName);
    }
}
