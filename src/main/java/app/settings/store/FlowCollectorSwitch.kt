package app.settings.store

import android.util.Log
import com.dorbelia.core.models.AppThemeData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.FlowCollector
import logging.DebugLog
import androidx.datastore.preferences.core.Preferences
import app.dorbelia.ui.BookScreens

/**
 * Collector that transforms or filters each emitted value according to [kind]
 * and forwards the result to [delegate].
 */
class FlowCollectorSwitch(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Each branch assumes the upstream type matching its kind; a mismatched value fails with
     * ClassCastException rather than being skipped.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            13 -> {
                val preferences = value as Preferences
                // A missing theme key yields null, which is emitted as null rather than
                // suppressed.
                val raw = preferences.get(BookScreens.createLabelKey("app_theme"))
                val theme = raw?.runCatching {
                    AppThemeData.fromStringSet(this)
                }?.onFailure {
                    it.printStackTrace()
                    val message = "Parse app theme data err ${it.message}"
                    Log.e("settings_store", message)
                    DebugLog.log(
                        "settings_store",
                        " ",
                        message,
                        FirebaseCrashlytics.getInstance(),
                    )
                }?.getOrNull()
                delegate.emit(theme)
            }
            // The other kinds (0-12, 14-17 and the paging default), which nothing constructs, are in
            // FlowCollectorSwitchUnbuiltKinds.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

}
