/*
 * Broadcast receiver serving two roles chosen by kind, both reporting availability changes by edge
 * detection on wasConnected. Kind 0 reads the active network from ConnectivityManager and calls
 * the ConnectivityMonitor listener's onConnected only when moving to connected. Other kinds ask
 * ConfigPathMapper for isAvailable and report both directions through onAvailabilityChanged.
 */
package app.network;

import app.library2.ConfigPathMapper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final int kind;
    /**
     * Starts false, so the first broadcast that finds a connection is reported as a change.
     */
    public boolean wasConnected = false;
    public final Object target;

    public NetworkChangeReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        boolean connected = false;
        switch (kind) {
            case 0:
                // A null active network counts as disconnected.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                boolean previouslyConnected = this.wasConnected;
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    connected = true;
                }
                this.wasConnected = connected;
                // Only the rising edge notifies. Broadcasts while already connected, and losing
                // the connection, just update wasConnected.
                if (connected && !previouslyConnected) {
                    ((ConnectivityMonitor) this.target).listener.onConnected();
                }
                break;
            default:
                ConfigPathMapper configPathMapper = (ConfigPathMapper) this.target;
                boolean available = configPathMapper.isAvailable();
                // Both edges are reported, each once per change. The stored state then follows the
                // same isAvailable reading.
                if (available && !this.wasConnected) {
                    configPathMapper.onAvailabilityChanged(true);
                } else if (!available && this.wasConnected) {
                    configPathMapper.onAvailabilityChanged(false);
                }
                this.wasConnected = available;
                break;
        }
    }
}
