/*
 * Lays out the student stats screen. It runs an effect keyed on the period, then builds a box
 * holding a column with an optional student header above a lazy list. When the check on
 * sessionState passes, a full-size overlay is added on top. The list content is a single
 * StatsListContent built from every field except navController and showDetailsState, so state
 * reaches the list builder through these holders rather than through this call's arguments. Layout
 * nodes are emitted by hand, and each group or node start is matched by an end in reverse order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.groupstats

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement

import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.dorbelia.core.models.RtdbGroupStatsPerson
import com.dorbelia.core.models.StatsPeriod
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import T0.a
import T0.b
import n0.a
import n0.b
import app.animation2.a
import app.groupstats.LaunchActionLambda
import app.groupstats.StatsListContent
import app.library3.period
import app.animation2.b
import app.animation2.e
import T0.e
import app.groups.GroupOverviewViewModel
import app.audio.CallbackDispatcher
import app.reader.ui.BookClickLambda
import app.library3.ObservableStateWrapper
import androidx.compose.material.BottomSheetScaffoldState

class StudentStatsScreen(
    val scrollState: LazyListState,
    val periodFlow: ObservableStateWrapper,
    val sessionState: BottomSheetScaffoldState,
    val person: RtdbGroupStatsPerson?,
    val listState: LazyListState,
    val navController: () -> Unit,
    val showDetailsState: MutableState<Any?>,
    val searchState: MutableState<Any?>,
    val isLoading: Boolean,
    val filterState: MutableState<Any?>,
    val progressState: State<Any?>,
    val scope: CoroutineScope,
    val viewModel: (Boolean) -> Unit,
    val pageIndexState: MutableState<Any?>,
    val title: String,
    val selectionState: MutableState<Any?>,
    val onPeriod: GroupOverviewViewModel,
    val resources: CallbackDispatcher,
    val eventHandler: BookClickLambda,
    val headerState: MutableState<Any?>,
    val dialogState: MutableState<Any?>,
    val sortState: MutableState<Any?>,
    val pinnedState: MutableState<Any?>,
    val assetNavState: MutableIntState,
    val loadingState: MutableState<Any?>,
    val items: List<Any?>,
    val statsFlow: ObservableStateWrapper,
    val navigator: GroupOverviewViewModel,
    val countState: MutableState<Any?>,
    val errorState: MutableState<Any?>
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedParams: Int) {
        if (changedParams and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val periodFlow = this.periodFlow
            // The current StatsPeriod is read on each pass and keys the effect below, so a new
            // period cancels the running effect and starts it again.
            val period = periodFlow.period.value as StatsPeriod
            composer.startReplaceableGroup(-2144488380)
            val scrollState = this.scrollState
            val scrollStateChanged = composer.changed(scrollState)
            var periodEffect = composer.rememberedValue()
            // PeriodChangeEffect is remembered per scrollState. It is rebuilt only on first
            // composition or when a different scrollState arrives.
            if (scrollStateChanged || periodEffect === Composer.Empty) {
                periodEffect = PeriodChangeEffect(scrollState, null)
                composer.updateRememberedValue(periodEffect)
            }
            @Suppress("UNCHECKED_CAST")
            val onPeriodChanged = periodEffect as Function2<Any?, Any?, Any?>
            composer.endReplaceableGroup()
            // The effect restarts only when period changes. A new onPeriodChanged with the same
            // period leaves the running coroutine alone.
            val periodEffect2: @Composable () -> Unit = { LaunchedEffect(period, onPeriodChanged as suspend CoroutineScope.() -> Unit) }
            (periodEffect2 as (Composer, Int) -> Unit)(composer, 0)

            val modifier = Modifier
            composer.startReplaceableGroup(733328855)
            // The outer box wraps both the column and the overlay, which stack inside it.
            val boxPolicy = n0.p_2.c(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val boxContent = materializerOf(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // As for the column below, the key hash is applied only on insert or when it has
            // changed.
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                composer.updateRememberedValue(boxHash)
                composer.apply(boxHash, setHash)
            }
            (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            val columnModifier = modifier.fillMaxWidth()
            composer.startReplaceableGroup(-483455358)
            // Column children are stacked from the top and aligned to the start.
            val columnPolicy = n0.t_2.a(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnContent = materializerOf(columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash)
                composer.apply(columnHash, setHash)
            }
            (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            composer.startReplaceableGroup(1775940996)
            val person = this.person
            // The header shows only when a person is given. In that case showDetailsState must
            // hold a Boolean, because a null or any other value fails the cast.
            if (person != null) {
                val showDetails = showDetailsState.value as Boolean
                W.StudentHeaderComposables.StudentHeader(person, showDetails, navController, composer, 8)
            }
            composer.endReplaceableGroup()

            val listModifier = modifier.fillMaxWidth()
            val scope = this.scope
            val viewModel = this.viewModel
            val sessionState = this.sessionState
            // The list scrolls with listState. scrollState only reaches the period effect and the
            // list content builder.
            o0.i_2.a(
                listModifier, listState, null, false, null, null, null, false,
                StatsListContent(
                    person, searchState, isLoading, filterState, progressState, scope, viewModel, sessionState,
                    pageIndexState, title, selectionState, listState, onPeriod, resources, eventHandler, headerState,
                    dialogState, sortState, pinnedState, assetNavState, loadingState, periodFlow, items, statsFlow,
                    scrollState, navigator, countState, errorState
                ),
                composer, 6, 252
            )
            // These close the column content group, the column node and the column's two outer
            // groups, returning to the box content.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Dimmed, clickable overlay while the sheet is shown
            composer.startReplaceableGroup(-2104882004)
            // zIndex 10 lifts the overlay above the column. A tap on it runs LaunchActionLambda
            // with the scope, viewModel and sessionState.
            if (sessionState.a.e()) {
                n0.p_2.a(
                    androidx.compose.foundation.a_2.g(
                        (
                            androidx.compose.foundation.a_2.c(modifier, Color.b(0.4f, Y5.AppColors.scrim), RectangleShape).fillMaxSize()
                        ).zIndex(10.0f),
                        false, null, LaunchActionLambda(scope, viewModel, sessionState, 2), 7
                    ),
                    composer, 0
                )
            }
            composer.endReplaceableGroup()
            // Then the box content group, the box node and the box's two outer groups are closed,
            // ending the layout started at the top.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
