/*
 * Builds the checkout timer screen as the body of a BoxWithConstraints. It stacks three full-width
 * columns and offsets them by top padding: a header with a close icon and the checkout card, the
 * timer readout at a third of the height, and the controls at 71% of the height. The controls
 * column reads readerState's ordinal on each composition and picks one branch of buttons. Each
 * click handler is remembered and rebuilt only when a value it captures changes. The Pause and
 * Reset handlers are this package's PauseStateAction and ResetStateAction, which write readerState
 * and so drive the next recomposition.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.checkout.ui

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.animation.ComposeSpacers
import app.checkout.EvmeRiaReaderState
import app.checkout.details.CheckoutCardContent
import app.ordering.ComposeDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ordering.MultiActionLambda
import androidx.compose.runtime.SkippableUpdater
import composable.ComposableLambdas.composableLambda
import app.ui.loans.ResetStateAction as StateUpdateAction
import app.theme.LocalAppColors
import widgets.PrimaryButton
import app.ui.buttons.SecondaryButton
import app.ui.buttons.resourceString
import app.ui.components.SimpleHeader
import app.ui.layout.ContentContainer
import app.layout.Arrangements
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import app.layout.ColumnPolicies
import app.ui.shared.UiComposables
import com.dorbelia.core.models.EvmeRiaCheckout
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import com.dorbelia.library.R

/**
 * Holds every value the screen body needs. The same readerState instance chooses the control
 * branch, feeds the timer readout and is handed to each Pause and Reset handler, so the layout and
 * the handlers share one state.
 */
class CheckoutScreenContent(
    private val cancelTimer: TimerControlAction,
    private val onReset: () -> Any?,
    private val checkout: EvmeRiaCheckout,
    private val details: (String) -> Any?,
    private val remainingMs: Long,
    private val readerState: MutableState<EvmeRiaReaderState>,
    private val resumeTimer: MultiActionLambda,
    private val startTimer: TimerControlAction
) : Lambda<Unit>(3), Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    /**
     * Runs as the BoxWithConstraints content lambda. The scope supplies maxHeight for the column
     * offsets, and changed carries Compose's change bits, with the scope's bits in the 0xe mask.
     */
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        // When the caller left the scope bits unset, this compares scope with the last composition
        // and records 4 if it differs or 2 if it is equal. Otherwise the caller's bits are used as
        // given.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // The body is skipped only when the masked bits equal 18 and the composer allows skipping.
        // With changed 16 and an unchanged scope, dirty is 18 and the body is skipped. With
        // changed 0 and an unchanged scope, dirty is 2 and the body runs.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val base = Modifier
            val headerModifier = base.fillMaxWidth(1.0f)
            val horizontal = Alignment.CenterHorizontally
            // Opens the groups for the header column. These fixed keys recur for the timer and
            // controls columns, and they must stay the same across compositions so the slot table
            // lines up with earlier runs.
            composer.startReplaceableGroup(-483455358)
            val top = Arrangements.TOP
            // Uses a column measure policy that stacks children from the top and centres them
            // horizontally. The timer and controls columns reuse the same arrangement and
            // alignment.
            val headerPolicy = ColumnPolicies.columnMeasurePolicy(top, horizontal, composer)
            composer.startReplaceableGroup(-1323940314)
            val headerKeyHash = composer.compoundKeyHash
            val headerLocals = composer.currentCompositionLocalMap
            // nodeFactory and the three ComposeUiNode setters are read once here and reused by all
            // three columns.
            val nodeFactory = ComposeUiNode.Constructor
            val headerMaterializer = materializerOf(headerModifier)
            composer.startReusableNode()
            // On first composition a new layout node is created. On later compositions the
            // existing node is reused, so the column keeps its identity and children.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Hands the measure policy and the current composition locals to ComposeDefaults.set
            // along with the matching node setters.
            ComposeDefaults.set(composer, headerPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            ComposeDefaults.set(composer, headerLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied to the node only on insert or when it differs from the
            // remembered one, so a plain recomposition with an unchanged hash applies nothing.
            if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                composer.updateRememberedValue(headerKeyHash)
                composer.apply(headerKeyHash, setKeyHash)
            }
            (headerMaterializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            // Opens the group for the header column's children.
            composer.startReplaceableGroup(2058660585)
            val backIcon: Int? = R.drawable.ic_cross
            composer.startReplaceableGroup(710606030)
            // cancel and reset are kept as locals because every control branch below reuses them
            // for its change checks and handlers.
            val cancel = cancelTimer
            val cancelChanged = composer.changed(cancel)
            val reset = onReset
            // Uses a non-short-circuit or so that both changed calls run every time. Each call
            // occupies its own slot, and skipping one would shift the slots read after it.
            val backInvalid = cancelChanged or composer.changed(reset)
            // On first composition the remembered value is the EMPTY sentinel, so the handler is
            // built. After that it is rebuilt only when cancel or reset differs from the last
            // composition.
            var backAction = composer.rememberedValue()
            val empty = ComposeDefaults.EMPTY
            if (backInvalid || backAction == empty) {
                backAction = MultiActionLambda(20, cancel, reset)
                composer.updateRememberedValue(backAction)
            }
            // The remembered value is untyped, so it is cast back to a no-argument function before
            // being passed to the header.
            val onBack = backAction as Function0<*>
            composer.endReplaceableGroup()
            // Passes the cross icon and onBack to SimpleHeader together with an empty string.
            SimpleHeader(null, "", null, false, false, null, backIcon, null, onBack, composer, 48, 189)
            // Shows the checkout card by wrapping CheckoutCardContent, with checkout and details,
            // in composableLambda under a fixed key.
            ContentContainer(
                null, null, false,
                composableLambda(composer, 1894528879, CheckoutCardContent(3, checkout, details)),
                composer, 3072, 7
            )
            // Ends the header column. None of the groups or the node started for it has another
            // end call in this method.
            UiComposables.endGroups(composer, false, true, false, false)

            // Timer display, pushed down by a third of the available height.
            val timerModifier = base.fillMaxWidth(1.0f).padding(top = scope.maxHeight * 0.33f)
            val topCenter = Alignment.TopCenter
            val boxScope = BoxScopeInstance
            // align is a BoxScope member, so it is applied through BoxScopeInstance to pin the
            // column to the top centre, and the padding above then pushes it down. For example, a
            // maxHeight of 600.dp gives 198.dp of top padding.
            val alignedTimerModifier = with(boxScope) { timerModifier.align(topCenter) }
            // Repeats the header's node setup for the timer column, with its own measure policy,
            // composition locals and key hash.
            composer.startReplaceableGroup(-483455358)
            val timerPolicy = ColumnPolicies.columnMeasurePolicy(top, horizontal, composer)
            composer.startReplaceableGroup(-1323940314)
            val timerKeyHash = composer.compoundKeyHash
            val timerLocals = composer.currentCompositionLocalMap
            val timerMaterializer = materializerOf(alignedTimerModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeDefaults.set(composer, timerPolicy, setMeasurePolicy)
            ComposeDefaults.set(composer, timerLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != timerKeyHash) {
                composer.updateRememberedValue(timerKeyHash)
                composer.apply(timerKeyHash, setKeyHash)
            }
            (timerMaterializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // remaining and state are captured here and reused by the control branches further
            // down.
            val remaining = remainingMs
            val state = readerState
            // The timer readout receives the remaining time and the same readerState that the
            // controls switch on.
            ContentContainer(
                null, null, false,
                composableLambda(composer, 1412921254, TimerDisplayContent(remaining, state, 1)),
                composer, 3072, 7
            )
            UiComposables.endGroups(composer, false, true, false, false)

            // Controls, pushed down to 71% of the available height.
            val controlsModifier = with(boxScope) {
                // With a maxHeight of 600.dp this pads the controls down by 426.dp, below the
                // timer column's 198.dp offset.
                base.fillMaxWidth(1.0f).padding(top = scope.maxHeight * 0.71f).align(topCenter)
            }
            // Repeats the same node setup for the controls column.
            composer.startReplaceableGroup(-483455358)
            val controlsPolicy = ColumnPolicies.columnMeasurePolicy(top, horizontal, composer)
            composer.startReplaceableGroup(-1323940314)
            val controlsKeyHash = composer.compoundKeyHash
            val controlsLocals = composer.currentCompositionLocalMap
            val controlsMaterializer = materializerOf(controlsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeDefaults.set(composer, controlsPolicy, setMeasurePolicy)
            ComposeDefaults.set(composer, controlsLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != controlsKeyHash) {
                composer.updateRememberedValue(controlsKeyHash)
                composer.apply(controlsKeyHash, setKeyHash)
            }
            (controlsMaterializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // Branches on the enum ordinal rather than on named entries, so reordering
            // EvmeRiaReaderState's entries changes which controls each state shows.
            val ordinal = state.value.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                // Ordinals above 4 show no controls. The empty group still has its
                                // own key, so moving into or out of this case replaces the slot
                                // contents cleanly.
                                composer.startReplaceableGroup(560259851)
                                composer.endReplaceableGroup()
                            } else {
                                // Ordinal 4 shows a Continue button with the play icon and, below
                                // it, a Reset button.
                                composer.startReplaceableGroup(555411544)
                                val minWidth = 200.dp
                                val primaryModifier = base.widthIn(min = minWidth)
                                val primaryText = resourceString(R.string.continue_label, composer)
                                val primaryIcon: Int? = R.drawable.play
                                composer.startReplaceableGroup(710659451)
                                val stateChanged = composer.changed(state)
                                var primaryAction = composer.rememberedValue()
                                // The Continue handler captures only state. It is the imported
                                // StateUpdateAction alias, not this package's ResetStateAction.
                                if (stateChanged || primaryAction == empty) {
                                    primaryAction = StateUpdateAction(20, state as MutableState<Any?>)
                                    composer.updateRememberedValue(primaryAction)
                                }
                                val onPrimary = primaryAction as Function0<*>
                                composer.endReplaceableGroup()
                                PrimaryButton(
                                    primaryText, primaryModifier, null, 0L, null, false, null, primaryIcon, onPrimary,
                                    false, false, null, null, null, false, false, false, null, composer, 48, 0, 261756
                                )
                                // Places a 20.dp gap between the primary and Reset buttons. Every
                                // two-button branch uses the same gap and the same 200.dp minimum
                                // width.
                                ComposeSpacers.spacer(composer, base.height(20.dp))
                                val resetModifier = base.widthIn(min = minWidth)
                                val resetText = resourceString(R.string.reset, composer)
                                // Reads the Reset text colour from LocalAppColors and passes it as
                                // its raw packed value converted to Long.
                                val resetColor = composer.consume(LocalAppColors).textColor.value.toLong()
                                composer.startReplaceableGroup(710676744)
                                // The Reset handler captures cancel, reset and state, so a change
                                // in any one of them rebuilds it. When clicked, it calls cancel,
                                // then reset, then sets state to Initial.
                                val resetInvalid = composer.changed(cancel) or composer.changed(reset) or composer.changed(state)
                                var resetAction = composer.rememberedValue()
                                if (resetInvalid || resetAction == empty) {
                                    // The variant numbers 0 to 3 differ only between call sites,
                                    // because every ResetStateAction variant runs the same steps.
                                    resetAction = ResetStateAction(cancel, reset, state, 0)
                                    composer.updateRememberedValue(resetAction)
                                }
                                val onResetClick = resetAction as Function0<*>
                                composer.endReplaceableGroup()
                                SecondaryButton(
                                    resetText, resetModifier, resetColor, null, false, null, null, onResetClick, false,
                                    false, null, null, false, false, false, composer, 48, 0, 32632
                                )
                                composer.endReplaceableGroup()
                            }
                        } else {
                            // Ordinal 3 shows Pause and Reset, the same controls as ordinal 1, but
                            // each branch keeps its own group and remember keys.
                            composer.startReplaceableGroup(556430204)
                            val minWidth = 200.dp
                            val pauseModifier = base.widthIn(min = minWidth)
                            val colors = LocalAppColors
                            val pauseColor = composer.consume(colors).textColor.value.toLong()
                            val pauseText = resourceString(R.string.pause, composer)
                            val pauseIcon: Int? = R.drawable.pause
                            composer.startReplaceableGroup(710694139)
                            // The Pause handler captures cancel and state. When clicked, it calls
                            // cancel and then sets state to Paused, so the next composition reads
                            // the Paused ordinal.
                            val pauseInvalid = composer.changed(cancel) or composer.changed(state)
                            var pauseAction = composer.rememberedValue()
                            if (pauseInvalid || pauseAction == empty) {
                                pauseAction = PauseStateAction(cancel, state, 0)
                                composer.updateRememberedValue(pauseAction)
                            }
                            val onPause = pauseAction as Function0<*>
                            composer.endReplaceableGroup()
                            PrimaryButton(
                                pauseText, pauseModifier, null, pauseColor, null, false, null, pauseIcon, onPause,
                                false, false, null, null, null, false, false, false, null, composer, 48, 0, 261748
                            )
                            ComposeSpacers.spacer(composer, base.height(20.dp))
                            val resetModifier = base.widthIn(min = minWidth)
                            val resetText = resourceString(R.string.reset, composer)
                            val resetColor = composer.consume(colors).textColor.value.toLong()
                            composer.startReplaceableGroup(710712456)
                            val resetInvalid = composer.changed(cancel) or composer.changed(reset) or composer.changed(state)
                            var resetAction = composer.rememberedValue()
                            if (resetInvalid || resetAction == empty) {
                                resetAction = ResetStateAction(cancel, reset, state, 1)
                                composer.updateRememberedValue(resetAction)
                            }
                            val onResetClick = resetAction as Function0<*>
                            composer.endReplaceableGroup()
                            SecondaryButton(
                                resetText, resetModifier, resetColor, null, false, null, null, onResetClick, false,
                                false, null, null, false, false, false, composer, 48, 0, 32632
                            )
                            composer.endReplaceableGroup()
                        }
                    } else {
                        // Ordinal 2 starts the timer from inside composition, so the timer call
                        // runs on every composition that lands in this branch.
                        composer.startReplaceableGroup(559071218)
                        // Chooses between resuming and starting: a remainingMs of 1500 calls
                        // resumeTimer, while 0 calls startTimer.
                        if (remaining > 0L) {
                            resumeTimer()
                        } else {
                            startTimer()
                        }
                        // Writes Running to readerState after the timer call. The buttons below
                        // are the same Pause and Reset pair as ordinals 1 and 3.
                        state.value = EvmeRiaReaderState.Running
                        val minWidth = 200.dp
                        val pauseModifier = base.widthIn(min = minWidth)
                        val colors = LocalAppColors
                        val pauseColor = composer.consume(colors).textColor.value.toLong()
                        val pauseText = resourceString(R.string.pause, composer)
                        val pauseIcon: Int? = R.drawable.pause
                        composer.startReplaceableGroup(710783611)
                        val pauseInvalid = composer.changed(cancel) or composer.changed(state)
                        var pauseAction = composer.rememberedValue()
                        if (pauseInvalid || pauseAction == empty) {
                            pauseAction = PauseStateAction(cancel, state, 2)
                            composer.updateRememberedValue(pauseAction)
                        }
                        val onPause = pauseAction as Function0<*>
                        composer.endReplaceableGroup()
                        PrimaryButton(
                            pauseText, pauseModifier, null, pauseColor, null, false, null, pauseIcon, onPause, false,
                            false, null, null, null, false, false, false, null, composer, 48, 0, 261748
                        )
                        ComposeSpacers.spacer(composer, base.height(20.dp))
                        val resetModifier = base.widthIn(min = minWidth)
                        val resetText = resourceString(R.string.reset, composer)
                        val resetColor = composer.consume(colors).textColor.value.toLong()
                        composer.startReplaceableGroup(710801928)
                        val resetInvalid = composer.changed(cancel) or composer.changed(reset) or composer.changed(state)
                        var resetAction = composer.rememberedValue()
                        if (resetInvalid || resetAction == empty) {
                            resetAction = ResetStateAction(cancel, reset, state, 3)
                            composer.updateRememberedValue(resetAction)
                        }
                        val onResetClick = resetAction as Function0<*>
                        composer.endReplaceableGroup()
                        SecondaryButton(
                            resetText, resetModifier, resetColor, null, false, null, null, onResetClick, false, false,
                            null, null, false, false, false, composer, 48, 0, 32632
                        )
                        composer.endReplaceableGroup()
                    }
                } else {
                    // Ordinal 1 shows Pause and Reset.
                    composer.startReplaceableGroup(557949948)
                    val minWidth = 200.dp
                    val pauseModifier = base.widthIn(min = minWidth)
                    val colors = LocalAppColors
                    val pauseColor = composer.consume(colors).textColor.value.toLong()
                    val pauseText = resourceString(R.string.pause, composer)
                    val pauseIcon: Int? = R.drawable.pause
                    composer.startReplaceableGroup(710743163)
                    val pauseInvalid = composer.changed(cancel) or composer.changed(state)
                    var pauseAction = composer.rememberedValue()
                    if (pauseInvalid || pauseAction == empty) {
                        pauseAction = PauseStateAction(cancel, state, 1)
                        composer.updateRememberedValue(pauseAction)
                    }
                    val onPause = pauseAction as Function0<*>
                    composer.endReplaceableGroup()
                    PrimaryButton(
                        pauseText, pauseModifier, null, pauseColor, null, false, null, pauseIcon, onPause, false,
                        false, null, null, null, false, false, false, null, composer, 48, 0, 261748
                    )
                    ComposeSpacers.spacer(composer, base.height(20.dp))
                    val resetModifier = base.widthIn(min = minWidth)
                    val resetText = resourceString(R.string.reset, composer)
                    val resetColor = composer.consume(colors).textColor.value.toLong()
                    composer.startReplaceableGroup(710761480)
                    val resetInvalid = composer.changed(cancel) or composer.changed(reset) or composer.changed(state)
                    var resetAction = composer.rememberedValue()
                    if (resetInvalid || resetAction == empty) {
                        resetAction = ResetStateAction(cancel, reset, state, 2)
                        composer.updateRememberedValue(resetAction)
                    }
                    val onResetClick = resetAction as Function0<*>
                    composer.endReplaceableGroup()
                    SecondaryButton(
                        resetText, resetModifier, resetColor, null, false, null, null, onResetClick, false, false,
                        null, null, false, false, false, composer, 48, 0, 32632
                    )
                    composer.endReplaceableGroup()
                }
            } else {
                // Ordinal 0 shows only a Start button, with no icon and no Reset. Clicking it
                // calls no timer action directly.
                composer.startReplaceableGroup(557515297)
                val startModifier = base.widthIn(min = 200.dp)
                val startText = resourceString(R.string.start, composer)
                composer.startReplaceableGroup(710727835)
                val stateChanged = composer.changed(state)
                var startAction = composer.rememberedValue()
                if (stateChanged || startAction == empty) {
                    // Built with 21, where Continue uses 20. Like Continue, it captures only
                    // state, so it is rebuilt only when state changes.
                    startAction = StateUpdateAction(21, state as MutableState<Any?>)
                    composer.updateRememberedValue(startAction)
                }
                val onStart = startAction as Function0<*>
                composer.endReplaceableGroup()
                PrimaryButton(
                    startText, startModifier, null, 0L, null, false, null, null, onStart, false, false, null, null,
                    null, false, false, false, null, composer, 48, 0, 261884
                )
                composer.endReplaceableGroup()
            }
            // Ends the controls column after whichever branch ran.
            UiComposables.endGroups(composer, false, true, false, false)
        }
    }
}
