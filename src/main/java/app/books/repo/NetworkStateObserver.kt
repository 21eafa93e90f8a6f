package app.books.repo

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.network.ConnectivityReceiver
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class NetworkStateObserver(
    private val owner: ConnectivityMonitor,
    private val kind: Int,
) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        when (kind) {
            0 -> {
                // This scope is used only by the callback to run delayed checks after a network is
                // lost.
                val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
                val connectivityManager =
                    owner.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Emit the current state as soon as the observer subscribes.
                ConnectivityMonitor.emitConnectivity(
                    connectivityManager,
                    connectivityManager.activeNetwork,
                    emitter,
                )
                // Register a callback which will emit the state every time the default network changes
                // including when capabilities change.
                val networkCallback = NetworkChangeCallback(
                    owner,
                    connectivityManager,
                    emitter,
                    scope
                )
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
                emitter.setCancellable {
                    connectivityManager.unregisterNetworkCallback(networkCallback)
                    scope.cancel()
                }
            }

            else -> {
                // Build the intent filter for the broadcast receiver.
                val filter = IntentFilter().apply {
                    addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                }
                // Create a broadcast receiver for the network change event.
                val receiver = ConnectivityReceiver(1)
                // Register the broadcast receiver to the network change event.
                owner.context.registerReceiver(receiver, filter)
                emitter.setCancellable { owner.context.unregisterReceiver(receiver) }
                // Set the callback that the broadcast receiver uses to send a signal.
                receiver.callback = {
                    val manager = owner.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    ConnectivityMonitor.emitConnectivity(manager, manager.activeNetwork, emitter)
                }
            }
        }
    }
}
