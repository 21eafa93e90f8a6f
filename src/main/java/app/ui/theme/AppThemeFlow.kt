package app.ui.theme

import android.content.Context
import app.downloads.settingsDataStore
import app.settings.store.FlowCollectorSwitch
import com.dorbelia.core.models.AppThemeData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * The organization theme stored in the settings store ("app_theme"), or null when none or unreadable: the
 * store's data mapped by the first commit's FlowCollectorSwitch kind 13 (an unreadable theme is logged).
 */
@Suppress("UNCHECKED_CAST")
fun appThemeFlow(context: Context): Flow<AppThemeData?> = flow {
    context.settingsDataStore.data.collect(FlowCollectorSwitch(this as FlowCollector<Any?>, 13))
}
