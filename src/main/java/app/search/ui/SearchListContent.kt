/*
 * Serves two unrelated composable bodies behind one Function3, chosen by kind. Kind 0 draws an
 * optional hint row with a clickable link and a small spacer below it, and returns Unit. Kind 1
 * builds and returns a scrollable Modifier driven by a TextFieldScrollerPosition. Only the two
 * public constructors set kind, and each fixes what source and callback hold, which the casts in
 * invoke rely on. Both branches cache callbacks or state in the composer's remembered values so
 * that recompositions reuse them.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.search.ui

import actions.SearchAction
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import app.layout.RowPolicies.rowMeasurePolicy
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.material.LocalColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection as modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import callbacks.ScrollDeltaHandler
import handlers.ClickHandler
import scrolling.ScrollDeltaForwarder
import text.LinkText
import text.localizedString
import app.theme.Dimens
import app.library3.ObservableStateWrapper
import com.dorbelia.library.R

/**
 * source and callback are typed Any so that one class can carry either pair. The private
 * constructor keeps kind and the pair in step, so the casts in invoke match.
 */
class SearchListContent private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val source: Any,
    private val callback: Any?
) : Function3<Any, Composer, Int, Any> {

    /**
     * Kind 1: interactionSource may be null and is passed unchanged to scrollable.
     */
    constructor(
        scrollerPosition: TextFieldScrollerPosition,
        enabled: Boolean,
        interactionSource: MutableInteractionSource?
    ) : this(1, enabled, scrollerPosition, interactionSource)

    /**
     * Kind 0: enabled decides whether anything is drawn, and state and action back the link click.
     */
    constructor(
        enabled: Boolean,
        state: ObservableStateWrapper,
        action: SearchAction
    ) : this(0, enabled, state, action)

    /**
     * it is read in neither branch. The result is Unit for kind 0 and a Modifier for kind 1, so
     * each caller must cast to what its constructor implies.
     */
    override fun invoke(it: Any, composer: Composer, changed: Int): Any {
        when (kind) {
            0 -> {
                // If the skip check fails and enabled is false, this branch emits nothing, not
                // even the spacer.
                if (changed and 81 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (enabled) {
                    val rowModifier = Modifier.fillMaxWidth(1f)
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val rowContent = modifierMaterializerOf(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setKeyHash)
                    }
                    rowContent(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val spacing = Dimens.spacing
                    val textModifier = Modifier.padding(top = spacing.large)
                    val text = localizedString(R.string.search_empty_hint, composer)
                    // The colour comes from LocalColors during composition, so a theme change
                    // recomposes the hint with the new primary colour.
                    val color = composer.consume(LocalColors).primary
                    composer.startReplaceableGroup(1746122226)
                    val state = source as ObservableStateWrapper
                    val stateChanged = composer.changed(state)
                    val action = callback as SearchAction
                    // The non-short-circuit or runs both changed calls every time, which keeps the
                    // composer's slot reads aligned. The ClickHandler is rebuilt when state or
                    // action changes, or on first composition.
                    val anyChanged = stateChanged or composer.changed(action)
                    var remembered = composer.rememberedValue()
                    if (anyChanged || remembered == Composer.Empty) {
                        remembered = ClickHandler(7, state, action)
                        composer.updateRememberedValue(remembered)
                    }
                    val onTextClick = remembered as () -> Unit
                    composer.endReplaceableGroup()
                    LinkText(
                        text, textModifier, color, null, false, null, null,
                        onTextClick, false, false, null, null, false, false, false, composer,
                        48, 0, 32632
                    )
                    // Closes the row's content group, node, key-hash group and policy group. The
                    // spacer that follows sits below the row, outside it.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    Spacer(Modifier.height(spacing.small), composer, 0)
                }
                return Unit
            }
            else -> {
                // Scroll modifier of a text field, reversed unless vertical in a right-to-left layout
                composer.startReplaceableGroup(805428266)
                val isRtl = composer.consume(LocalLayoutDirection) == LayoutDirection.Rtl
                val position = source as TextFieldScrollerPosition
                // Worked cases: vertical orientation gives true in any layout direction, and
                // horizontal in left-to-right gives true. Only horizontal in right-to-left gives
                // false.
                val reverseDirection = position.orientation == Orientation.Vertical || !isRtl
                composer.startReplaceableGroup(1235672980)
                val positionChanged = composer.changed(position)
                var remembered = composer.rememberedValue()
                if (positionChanged || remembered == Composer.Empty) {
                    // The delta handler is keyed on position alone, so a new
                    // TextFieldScrollerPosition gets a new handler.
                    remembered = ScrollDeltaHandler(position, 16)
                    composer.updateRememberedValue(remembered)
                }
                val consumeDelta = remembered as (Float) -> Float
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-180460798)
                // rememberUpdatedState keeps one State whose value is always the newest
                // consumeDelta. The ScrollableState below is created once with that State, so a
                // changed handler never forces it to be rebuilt.
                val currentOnDelta = rememberUpdatedState(consumeDelta, composer, 0)
                composer.startReplaceableGroup(-492369756)
                var rememberedState = composer.rememberedValue()
                if (rememberedState == Composer.Empty) {
                    val forwarder = ScrollDeltaForwarder(15, currentOnDelta)
                    val newState = ScrollableState(forwarder)
                    composer.updateRememberedValue(newState)
                    rememberedState = newState
                }
                composer.endReplaceableGroup()
                val scrollableState = rememberedState as ScrollableState
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(511388516)
                // The delegating wrapper becomes a new object whenever scrollableState or position
                // changes. It forwards every call to the same remembered ScrollableState.
                val keysChanged = composer.changed(scrollableState) or composer.changed(position)
                var wrapped = composer.rememberedValue()
                if (keysChanged || wrapped == Composer.Empty) {
                    wrapped = object : ScrollableState by scrollableState {}
                    composer.updateRememberedValue(wrapped)
                }
                composer.endReplaceableGroup()
                // Scrolling is on only when enabled is true and position.maximum is not 0f, so a
                // position whose maximum is 0f ignores drags.
                val scroll = Modifier.scrollable(
                    wrapped as ScrollableState,
                    position.orientation,
                    null,
                    enabled && position.maximum != 0f,
                    reverseDirection,
                    null,
                    callback as MutableInteractionSource?
                )
                // Closes the outer group opened at the start of this branch before the modifier is
                // returned.
                composer.endReplaceableGroup()
                return scroll
            }
        }
    }
}
