/*
 * Keeps a connectivity flag in a BehaviorSubject that starts as true. On construction it builds a
 * Boolean stream and subscribes a MultiTypeHandler to it, keeping the subscription in disposables.
 * The stream comes from a NetworkStateObserver on API 24 and above, or from the lazily built
 * legacy source below that, and is debounced and deduplicated. refresh() disposes that
 * subscription, reads the current state straight from ConnectivityManager, pushes it into the
 * subject and subscribes a fresh stream. emitConnectivity is the stricter check, because it also
 * requires validated internet.
 */
package app.books.repo

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import app.library2.LambdaDispatcher
import app.library2.MultiTypeHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

// Tracks whether the device has a usable network connection and publishes it through a subject
class ConnectivityMonitor(val context: Context) {

    val tag: String = ConnectivityMonitor::class.java.simpleName

    // Subscriptions to the connectivity stream, cleared on refresh
    val disposables = CompositeDisposable()

    // Connectivity source used below API 24
    val legacyConnectivity: Lazy<Any?> = lazy(LambdaDispatcher(this, 22))

    // Last known connectivity, starts as connected
    val connectedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    init {
        val source = buildNetworkObservable()
        // Runs once per instance; without it nothing follows the stream until the first refresh().
        disposables.add(source.subscribe(MultiTypeHandler(this, 27)))
    }

    fun buildNetworkObservable(): Observable<Boolean> {
        val source: Observable<Boolean> = if (Build.VERSION.SDK_INT >= 24) {
            Observable.create(NetworkStateObserver(this, 0))
        } else {
            // The lazy value is first computed here, so the legacy source is only built on devices
            // below API 24.
            legacyConnectivity.value as Observable<Boolean>
        }
        // A value passes only after one second with no newer value, and only if it differs from
        // the last value passed, so quick true-false-true flips reach subscribers as at most one
        // true.
        return source.debounce(1L, TimeUnit.SECONDS).distinctUntilChanged()
    }

    // Drops current subscriptions, publishes the current state and subscribes again
    fun refresh() {
        // Disposes the old subscription first, so two streams never deliver at once after a
        // refresh.
        disposables.clear()

        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var network: Network? = null
        // activeNetwork needs API 23, so older devices scan allNetworks and take the first
        // connected network of any type.
        if (Build.VERSION.SDK_INT < 23) {
            for (candidate in manager.allNetworks) {
                val info = manager.getNetworkInfo(candidate)
                if (info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI ||
                    info != null && info.isConnected
                ) {
                    network = candidate
                    break
                }
            }
        } else {
            network = manager.activeNetwork
        }
        val capabilities = manager.getNetworkCapabilities(network)
        // Unlike emitConnectivity, this needs no internet or validated capability; a missing
        // network or capabilities result gives false.
        val connected = if (capabilities != null) {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        } else {
            false
        }
        // Published immediately, without the one-second debounce of the stream.
        connectedSubject.onNext(connected)

        val source = buildNetworkObservable()
        disposables.add(source.subscribe(MultiTypeHandler(this, 27)))
    }

    companion object {
        // Emits whether the network has a usable transport with validated internet access
        @JvmStatic
        fun emitConnectivity(manager: ConnectivityManager, network: Network?, emitter: ObservableEmitter<Boolean>) {
            // For example, Wi-Fi with internet that is not yet validated gives false, and so does
            // a null capabilities result.
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities != null) {
                val hasTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                emitter.onNext(hasTransport && hasInternet)
            } else {
                emitter.onNext(false)
            }
        }
    }
}
