package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Connectivity broadcasts (before API 24) go to this receiver's own callback, so each
 * subscriber's receiver keeps reaching its own subscriber.
 */
class ConnectivityReceiver(val kind: Int) : BroadcastReceiver() {
    var callback: ((Intent) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        callback?.invoke(intent)
    }
}
