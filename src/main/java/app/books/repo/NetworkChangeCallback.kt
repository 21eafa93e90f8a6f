package app.books.repo

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import io.reactivex.rxjava3.core.ObservableEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Emits the network state on every default network change.
 */
class NetworkChangeCallback(
    private val owner: ConnectivityMonitor,
    private val connectivityManager: ConnectivityManager,
    private val emitter: ObservableEmitter<Boolean>,
    private val scope: CoroutineScope,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Do an initial network check to emit the state.
        ConnectivityMonitor.emitConnectivity(connectivityManager, network, emitter)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Do a network check when the network capabilities get changed.
        ConnectivityMonitor.emitConnectivity(connectivityManager, network, emitter)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Use this helper class to be able to delay network checks with a suspending
        // function call.
        val coroutine = NetworkCheckCoroutine(
            owner,
            connectivityManager,
            network,
            emitter,
        )
        // The check is started on the scope instead of here, so the callback thread never blocks
        // during the 500 ms wait.
        scope.launch { coroutine.run() }
    }
}
