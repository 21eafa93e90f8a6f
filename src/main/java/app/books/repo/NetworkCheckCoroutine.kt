/*
 * Re-checks connectivity for one network after a pause and emits the result; because delay is
 * cancellable, cancelling the launching scope within the 500 ms skips the emission.
 */
package app.books.repo

import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.rxjava3.core.ObservableEmitter
import kotlinx.coroutines.delay

class NetworkCheckCoroutine(
    private val owner: ConnectivityMonitor,
    private val connectivityManager: ConnectivityManager,
    private val network: Network,
    private val emitter: ObservableEmitter<Boolean>,
) {
    suspend fun run() {
        // Wait 500 ms before checking the network state again.
        delay(500L)
        ConnectivityMonitor.emitConnectivity(connectivityManager, network, emitter)
    }
}
