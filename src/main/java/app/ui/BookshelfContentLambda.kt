/*
 * Draws list items in Compose from a three-argument callback, where the kind fixed at construction
 * picks which body runs and first and second carry the state that body reads. Kinds 12, 13 and 14
 * expect a LazyItemScope, a Composer and an Int of changed flags, and each skips its whole group
 * when those flags and the composer allow it. Kind 12 shows star progress, kind 13 builds a
 * centered full-width column node by hand that holds a community feed and a spacer, and kind 14
 * shows a page indicator with a remembered page-change handler. Any other kind returns Unit and
 * draws nothing.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TransitionState
import app.layout.Arrangements
import app.layout.ColumnPolicies
import androidx.compose.foundation.layout.RowScope
import buttons.AppButtons
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.MaterialCollection
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.RtdbGroupStatsPerson
import com.dorbelia.core.models.StandardBookshelf
import com.dorbelia.core.models.ThemeBookshelf
import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.compose.ui.platform.LocalDensity
import common.SharedComposables
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.geometry.Offset
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.graphics.Color
import graphics.Shapes
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationModifier
import androidx.compose.foundation.interaction.InteractionSource
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import app.layoutnodes.LayoutMaterializer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.material3.ColorScheme
import material.ColorSchemes
import app.material.IconButtons
import androidx.compose.material.icons.Icons
import node.NodeCallbacks
import paging.PageChangeLambda
import runtime.ComposeHelpers
import androidx.compose.runtime.Composer
import runtime.ComposerMarkers
import app.runtime.getValue
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import spacing.Spacers
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.SpanStyle
import app.theme.Dimens
import androidx.compose.animation.AnimatedVisibilityScope
import groups.GroupHelpers
import ui.Alignments
import androidx.compose.ui.Modifier
import app.modifier.ModifierCompanion
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

// Its kinds 0-11 and span fallback stand in BookshelfContentLambdaOtherKinds.kt, out of the build.
/**
 * Shared lambda body for several composable, layout and span callbacks; [kind] selects which one runs.
 */
class BookshelfContentLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each branch casts its three arguments to the types its kind expects, so building this with a kind
     * that doesn't match its arguments fails with a ClassCastException at invoke time, not at
     * construction.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val boxScope = BoxScopeInstance
        // This sentinel is compared with composer.rememberedValue() in kind 14 to tell a slot that
        // has never stored a value from one that already holds the page handler.
        val empty = ComposerMarkers.empty
        val modifier = ModifierCompanion.instance
        // The meaning of first and second depends on kind: a nullable person and a MutableState in
        // 12, two MutableStates in 13, and a MutableIntState and a MutableState in 14.
        val first = this.first
        val second = this.second
        return when (kind) {
            12 -> {
                scopeArg as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The mask keeps only some changed bits, so changed = 0x10 gives 16 and skips when
                // the composer is skipping, while changed = 0x11 gives 17 and always recomposes.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A null person shows 0 stars instead of failing, and the second value comes
                    // from the state's current Number as an Int.
                    val person = first as RtdbGroupStatsPerson?
                    SharedComposables.StarProgress(if (person != null) person.stars else 0, ((second as MutableState<*>).getValue() as Number).toInt(),
                            0, composer)
                }
                // Each branch ends in Unit, so invoke's result is always Unit for these kinds.
                Unit
            }
            13 -> {
                scopeArg as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillModifier = modifier.fillMaxWidth(1.0f)
                    val centerHorizontally = Alignments.centerHorizontally
                    // The groups opened here and the node started below are closed in reverse
                    // order by the end calls after the spacer; moving or dropping any of them
                    // would break the composer's group nesting.
                    composer.startReplaceableGroup(-483455358)
                    // The column stacks its children from the top and centers each one
                    // horizontally within the full width given by fillModifier.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The compound key hash and the current composition-local map are read here,
                    // at this slot, and then written into the node so that it matches its
                    // position.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = NodeCallbacks.nodeFactory
                    val columnContent = LayoutMaterializer.materializerOf(fillModifier)
                    composer.startReusableNode()
                    // On first composition at this slot a new node comes from nodeFactory;
                    // otherwise the node already there is reused and only updated.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the local map pass through ComposeHelpers.set
                    // together with their node setter callbacks.
                    ComposeHelpers.set(composer, columnPolicy, NodeCallbacks.setMeasurePolicy)
                    ComposeHelpers.set(composer, localMap, NodeCallbacks.setCompositionLocalMap)
                    val setKeyHash = NodeCallbacks.setCompositeKeyHash
                    // The key hash is kept as a remembered value and applied to the node only when
                    // inserting or when it differs, so a recomposition with an unchanged hash
                    // writes nothing.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The feed receives the list held in first and the interval from the
                    // CommunitySettings held in second, both read fresh each time this branch
                    // runs.
                    SharedComposables.CommunityFeed((first as MutableState<*>).getValue() as List<*>,
                            ((second as MutableState<*>).getValue() as CommunitySettings).interval, composer, 72)
                    // A 20 dp spacer sits below the feed inside the same column.
                    Spacers.Spacer(composer, modifier.height(20.0f.dp))
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                Unit
            }
            14 -> {
                scopeArg as LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val pageState = first as MutableIntState
                    // The current page is read before the handler is looked up, so the indicator
                    // always gets the state's present value.
                    val currentPage = pageState.intValue
                    composer.startReplaceableGroup(1898842139)
                    // The handler is built once per slot and remembered, so later recompositions
                    // reuse it along with the pageState and selectionState it captured at first
                    // composition.
                    var pageHandler = composer.rememberedValue()
                    if (pageHandler === empty) {
                        val selectionState = second as MutableState<*>
                        pageHandler = PageChangeLambda(pageState, selectionState, 1)
                        composer.updateRememberedValue(pageHandler)
                    }
                    // The remembered value is cast back to a two-argument function because
                    // PageIndicator takes its change callback in that form.
                    val onPageChange = pageHandler as Function2<*, *, *>
                    composer.endReplaceableGroup()
                    SharedComposables.PageIndicator(currentPage, onPageChange, composer, 48, 0)
                }
                Unit
            }
            // The other kinds are BookshelfContentLambdaOtherKinds'; nothing in the build builds them here.
            else -> Unit
        }
    }
}
