/*
 * Stores every argument of CompareUtil.showGroupOverview and repeats that call with the stored
 * values each time it is invoked with a composer. Only the two trailing flag words are computed at
 * call time; all other arguments pass through unchanged.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.groupstats

import elridex.ElriDexFragmentReference
import app.reader.ui.ActionDispatchLambda
import app.audio.CallbackDispatcher
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import grouplists.GroupListState
import app.groups.GroupOverviewViewModel
import kotlin.jvm.internal.Lambda
import androidx.compose.material.BottomSheetScaffoldState as ScreenModifier
import app.ui.NavigationLambda
import overview.CompareUtil
import androidx.compose.runtime.Composer
import app.ordering.ComposerUpdater
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope as ScopeHolder
import toolbar.ToolbarIcon

internal class ScreenContent(
    private val group: Group,
    private val organization: Organization,
    private val analytics: ElriDexFragmentReference,
    private val navController: () -> Unit,
    private val viewModel: GroupOverviewViewModel,
    private val scope: ScopeHolder,
    private val onSelect: CallbackDispatcher,
    private val theme: MutableState<*>,
    private val dataStore: ScreenModifier,
    private val sessionStore: ActionDispatchLambda,
    private val translator: NavigationLambda,
    private val eventSink: CallbackDispatcher,
    private val showHeader: ToolbarIcon,
    private val sortOrder: NavigateAndDismiss,
    private val palette: GroupListState,
    private val filters: Map<String, Any>,
    private val changedFlags: Boolean,
    private val defaultFlags: SettingsStore,
    private val pagination: Int,
    private val filtersCount: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The flags argument is not read, so every invocation behaves the same whatever the caller
     * passes.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // pagination is used as the first flag word, with its lowest bit set (6 becomes 7), before
        // it goes through updateChangedFlags.
        val changed = ComposerUpdater.updateChangedFlags(pagination or 1)
        // filtersCount is the second flag word and is passed on without that bit.
        val changed2 = ComposerUpdater.updateChangedFlags(filtersCount)
        // Arguments must stay in showGroupOverview's parameter order, with the composer and both
        // derived words last.
        CompareUtil.showGroupOverview(group, organization, analytics, navController, viewModel, scope, onSelect,
            theme, dataStore, sessionStore, translator, eventSink, showHeader, sortOrder, palette,
            filters, changedFlags, defaultFlags, composer, changed, changed2)
    }
}
