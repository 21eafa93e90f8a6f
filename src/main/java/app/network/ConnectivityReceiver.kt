package app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Connectivity broadcasts (before API 24) go to the callback that is set at the time.
 */
class ConnectivityReceiver(val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        callback?.invoke(intent)
    }

    companion object {
        @JvmStatic
        var callback: ((Intent) -> Unit)? = null
    }
}
