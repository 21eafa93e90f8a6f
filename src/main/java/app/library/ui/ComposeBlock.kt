/*
 * Renders a stats overview as a three-argument composable lambda whose captured values live in six
 * untyped fields. When invoked, the second argument must be the Composer and the third the change
 * flags. If the flags show nothing changed and the composer allows skipping, it skips the whole
 * group. Otherwise it reads the stats list, period and selection flag from their state holders,
 * remembers a refresh action tied to the view model and id, and passes everything to
 * StatsOverview. Every value of branch reaches the same else arm.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.library.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.lazy.LazyListState
import app.ui.SubmitAction
import app.ui.loans.ResetStateAction
import spacing.Spacers
import androidx.compose.material.BottomSheetState
import app.material.Texts
import app.material.TypographyLocals
import app.refresh.RefreshAction
import app.animation.ComposeSpacers
import app.groups.GroupOverviewViewModel
import app.library3.ObservableStateWrapper
import app.library3.period
import app.support.AppHelpers
import app.support.StatsComposables
import app.theme.AppColors
import app.theme.Dimens
import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.StatsPeriod
import com.dorbelia.core.models.UserRole
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import androidx.compose.runtime.internal.ComposableLambda

// Its branches 0-7 stand in ComposeBlockOtherKinds.kt, out of the build.
/**
 * Composable content lambdas sharing one class; [branch] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class ComposeBlock(
    val argument1: Any?,
    val argument2: Any?,
    val argument3: Any?,
    val argument4: Any?,
    val argument5: Any?,
    val argument6: Any?,
    val branch: Int
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds branch 8 from the member stats list's values, stored in the order given: the list
     * state, the stats view model, the id, the stats state, the period state and the refreshing state.
     */
    constructor(
        listState: LazyListState,
        viewModel: GroupOverviewViewModel,
        groupId: String,
        statsState: MutableState<*>,
        periodState: ObservableStateWrapper,
        refreshingState: MutableState<*>,
        branch: Int
    ) : this(
        argument1 = listState, argument2 = viewModel, argument3 = groupId, argument4 = statsState,
        argument5 = periodState, argument6 = refreshingState, branch = branch
    )

    /**
     * The first argument is never read; the casts of p2 and p3 throw ClassCastException if the
     * caller passes other types.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        // Sentinel returned by rememberedValue when this slot has never been written, so it
        // signals the first composition.
        val empty = Composer.Empty
        when (branch) {
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skipping needs the masked flags to equal exactly 16, for example changed = 16
                // gives 16 and 0x51 = 16, so it skips, while changed = 17 gives 17 and recomposes.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    // Keeps the slot table position in step while leaving the previous output in
                    // place.
                    composer.skipToGroupEnd()
                } else {
                    // Reading .value during composition ties this content to that state, so a
                    // later change to the list, period or flag recomposes it.
                    val list = (argument4 as MutableState<*>).value as List<*>
                    val period = (argument5 as ObservableStateWrapper).period.value as StatsPeriod
                    val selection = (argument6 as MutableState<*>).value as Boolean
                    composer.startReplaceableGroup(1898915426)
                    val viewModel = argument2 as GroupOverviewViewModel
                    // The non-short-circuit or makes both changed calls run on every pass, so each
                    // composition records the same number of slots in the same order.
                    val changedModel = composer.changed(viewModel)
                    val groupId = argument3 as String
                    val changedAny = changedModel or composer.changed(groupId)
                    var rememberedRefresh = composer.rememberedValue()
                    // A new action is built only on the first pass or when the view model or id
                    // differs from the stored one; otherwise the stored instance is reused.
                    if (changedAny || rememberedRefresh === empty) {
                        rememberedRefresh = RefreshAction(25, viewModel, groupId)
                        composer.updateRememberedValue(rememberedRefresh)
                    }
                    val onRefresh = rememberedRefresh as Function0<*>
                    // Must pair with the startReplaceableGroup above, or the composer's group
                    // structure is left unbalanced.
                    composer.endReplaceableGroup()
                    // The composer and the two trailing integers go to StatsOverview after the
                    // content arguments and the fixed null and false values.
                    StatsComposables.StatsOverview(
                        list, period, argument1 as LazyListState, selection, onRefresh, null, false, false, false,
                        composer, 72, 480
                    )
                }
            }
        }
    }
}
