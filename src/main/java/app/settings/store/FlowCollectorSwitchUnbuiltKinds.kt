/*
 * Adapts a stream of mixed values for one downstream collector. Each value sent to emit is turned,
 * by the kind fixed at construction, into what that kind's reader wants and is passed to delegate.
 * Some kinds filter out nulls, null pair seconds or empty maps, some read preferences whole or by
 * one key, two keep only composable back stack entries, one unwraps DataStore states and two
 * rebuild paging flows. Nothing is stored between calls, and every branch either emits once, emits
 * nothing or throws.
 */
package app.settings.store

import android.util.Log
import androidx.navigation.NavBackStackEntry
import com.dorbelia.core.models.AppThemeData
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashLogger
import datastore.BugState
import datastore.DataStoreState
import app.state.ErrorState
import datastore.FailureState
import datastore.ValueState
import home.HomeTransform
import kotlinx.coroutines.flow.FlowCollector
import app.library2.LambdaDispatcher
import logging.DebugLog
import app.flow.OperatorFlowUnbuiltKinds
import paging.PagingDefaults
import paging.PagingFlow
import paging.PagingHandle
import paging.PagingLambda
import paging.PagingLambda2
import prefs.PrefKey
import prefs.StoredPreferences
import app.dorbelia.ui.BookScreens

/**
 * The kinds of FlowCollectorSwitch (app/settings/store/FlowCollectorSwitch.kt) that nothing constructs, split
 * off from it with their bodies as the first commit has them: DataStore and Paging internals (PagingHandle,
 * PagingLambda, DataStoreState...) and key reads no flow of the app makes. This file stays out of the build.
 */
class FlowCollectorSwitchUnbuiltKinds(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    /**
     * The branch is chosen on kind for every value, so one instance must only receive values of
     * the type its kind expects; in the branches that cast, a null or a value of another type
     * makes the cast throw instead of being skipped.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 drops nulls only; any other value, zero or false included, is passed on
                // as is.
                if (value != null) {
                    delegate.emit(value)
                }
            }
            1 -> {
                // Kinds 1, 2, 3, 6 and 7 share this body: the collector receives the preferences'
                // snapshot rather than the preferences object itself.
                val preferences = value as StoredPreferences
                val snapshot = preferences.snapshot()
                delegate.emit(snapshot)
            }
            2 -> {
                val preferences = value as StoredPreferences
                val snapshot = preferences.snapshot()
                delegate.emit(snapshot)
            }
            3 -> {
                val preferences = value as StoredPreferences
                val snapshot = preferences.snapshot()
                delegate.emit(snapshot)
            }
            4 -> {
                val flowValue = value as PagingHandle
                val collectorScope = flowValue.state
                // The state's stream must be a SubchannelState, or this cast throws before
                // anything is emitted.
                val continuation = collectorScope.stream as SubchannelState
                val pagingLambda = PagingLambda(flowValue, null)
                val mapped = CryptoCipher(pagingLambda, continuation)
                val readerScope = PagingLambda2(flowValue, null)
                val layoutSwitch = ElriDexViewModel(mapped, readerScope)
                val outerScope = flowValue.pagingFlow
                // The new PagingFlow keeps the handle's receiver and listener and swaps in the
                // wrapped flow and a dispatcher built from the same handle with 12.
                val flow = PagingFlow(layoutSwitch, outerScope.receiver, outerScope.listener, LambdaDispatcher(flowValue, 12))
                delegate.emit(flow)
            }
            5 -> {
                val pair = value as Pair<Any?, Any?>
                val reason = pair.second
                // A pair whose second part is null emits nothing; the first part is never looked
                // at.
                if (reason != null) {
                    delegate.emit(reason)
                }
            }
            6 -> {
                val preferences = value as StoredPreferences
                val snapshot = preferences.snapshot()
                delegate.emit(snapshot)
            }
            7 -> {
                val preferences = value as StoredPreferences
                val snapshot = preferences.snapshot()
                delegate.emit(snapshot)
            }
            8 -> {
                val preferences = value as StoredPreferences
                // Kinds 8 to 12 each read one key and emit whatever get returns, with no null
                // check here, unlike kind 0.
                val stored = preferences.get(BookScreens.createTextKey("device_session_id_key"))
                delegate.emit(stored)
            }
            9 -> {
                val preferences = value as StoredPreferences
                val stored = preferences.get(BookScreens.createTextKey("latest_search"))
                delegate.emit(stored)
            }
            10 -> {
                val preferences = value as StoredPreferences
                val stored = preferences.get(BookScreens.createTextKey("filter_data"))
                delegate.emit(stored)
            }
            11 -> {
                val preferences = value as StoredPreferences
                val stored = preferences.get(PrefKey("timestamp"))
                delegate.emit(stored)
            }
            12 -> {
                val preferences = value as StoredPreferences
                val stored = preferences.get(PrefKey("wifi_download_only"))
                delegate.emit(stored)
            }
            14 -> {
                val entries = value as List<NavBackStackEntry>
                // Kinds 14 and 15 run the same filter, which keeps order and drops entries whose
                // destination's navigator name is anything but "composable"; an empty list, or one
                // with no such entry, still emits an empty list.
                val composableEntries = entries.filter { backStackEntry ->
                    val destination = backStackEntry.destination
                    destination.navigatorName == "composable"
                }
                delegate.emit(composableEntries)
            }
            15 -> {
                val entries = value as List<NavBackStackEntry>
                val composableEntries = entries.filter { backStackEntry ->
                    val destination = backStackEntry.destination
                    destination.navigatorName == "composable"
                }
                delegate.emit(composableEntries)
            }
            16 -> {
                val actionMap = value as Map<*, *>
                // An empty map emits nothing, so the collector only sees maps with at least one
                // entry.
                if (actionMap.isNotEmpty()) {
                    delegate.emit(actionMap)
                }
            }
            17 -> {
                // Only a ValueState reaches the collector; error, failure and bug states all throw
                // out of emit, so the exception goes to whoever is collecting.
                when (val state = value as DataStoreState<*>) {
                    is ErrorState -> throw state.error
                    is FailureState -> throw state.error
                    is ValueState -> delegate.emit(state.value)
                    is BugState -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
            else -> {
                // Any kind without a branch of its own lands here and must be given a PagingFlow.
                val flowValue = value as PagingFlow
                // The inner flow is wrapped with HomeTransform(2, null) as kind 3 of
                // OperatorFlowUnbuiltKinds, while receiver and listener are carried over and the
                // last argument is set to PagingDefaults.instance.
                val outerTransform = OperatorFlowUnbuiltKinds(flowValue.flow, HomeTransform(2, null), 3)
                val flow = PagingFlow(
                    outerTransform,
                    flowValue.receiver,
                    flowValue.listener,
                    PagingDefaults.instance,
                )
                delegate.emit(flow)
            }
        }
    }

}
