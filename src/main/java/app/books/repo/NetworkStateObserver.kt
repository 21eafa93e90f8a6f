package app.books.repo

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.network.ConnectivityReceiver
import app.util.MultiAdapter
import kotlinx.coroutines.CoroutineScope

class NetworkStateObserver(
    private val owner: ConnectivityMonitor,
    private val kind: Int,
) : Nb.f_2 {

    override fun g(emitter: Xb.g_2) {
        when (kind) {
            0 -> {
                // This scope is used only by the callback to run delayed checks after a network is
                // lost.
                val scope = CoroutineScope(Hc.N_2.a + Hc.F_2.e())
                val connectivityManager =
                    owner.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Emit the current state as soon as the observer subscribes.
                owner.emitNetworkState(
                    connectivityManager,
                    connectivityManager.activeNetwork,
                    emitter,
                )
                // Register a callback which will emit the state every time the default network changes
                // including when capabilities change.
                connectivityManager.registerDefaultNetworkCallback(
                    NetworkChangeCallback(
                        owner,
                        connectivityManager,
                        emitter,
                        scope
                    )
                )
            }

            else -> {
                // Build the intent filter for the broadcast receiver.
                val filter = IntentFilter().apply {
                    addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                }
                // Create a broadcast receiver for the network change event.
                val receiver = ConnectivityReceiver(1)
                // Register the broadcast receiver to the network change event.
                owner.appContext.registerReceiver(receiver, filter)
                // Set the callback that the broadcast receiver uses to send a signal.
                ConnectivityReceiver.callback = MultiAdapter(emitter, 19)
            }
        }
    }
}
