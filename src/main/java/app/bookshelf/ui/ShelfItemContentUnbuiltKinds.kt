/*
 * Draws small pieces of the shelf screens from one three-argument lambda whose arguments change
 * meaning with caseIndex. For kinds 1 to 6, the arguments are the receiver scope, the composer and
 * the changed flags. Each of these kinds draws from the single shared MutableState: a my-list
 * status label, a sticky label, a no-results message, a spacer, add/remove button content, or a
 * four-slot panel. Any other caseIndex treats the arguments as nullable Ints and writes them into
 * that same state without composing. The drawing kinds emit their layout nodes by hand with the
 * composer's group and node calls, which have to stay balanced.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.bookshelf.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import app.layout.ColumnPolicies.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import app.layout.BoxPolicies.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import app.layout.RowPolicies.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Icon
import androidx.compose.material.LocalColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection as modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.ComposeSpacers
import app.bookshelf.slots.ShelfSlotFactory
import app.signup.StateUpdateLambda
import app.images.ImageBitmapRes
import app.lists.SlotListContent
import app.model.IntTriple
import app.support.GroupListUtils
import app.text.IntToStringHelper
import app.theme.AppColors
import app.animation2.ThemeTypography
import helpers.ComposeHelpers as GroupHelpers
import app.util2.AppHelpers
import app.view.ResourceMetadataParser
import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import com.dorbelia.library.R

/**
 * Shelf item content, selected by caseIndex: the kinds (1 to 6 and the else branch) that nothing
 * constructs, split off from ShelfItemContent.kt, which keeps kind 0 (the bookshelf grid's bottom
 * spacer). This file stays out of the build.
 */
class ShelfItemContentUnbuiltKinds(
    val caseIndex: Int,
    val state: MutableState<Any?>,
) : Lambda<Any>(3), (Any?, Any?, Any?) -> Any {

    /**
     * The parameters are untyped, and each branch casts them to what its caller is expected to
     * pass. A call whose caseIndex does not match the argument types fails with a
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (caseIndex) {
            1 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Masking the flags with 0x51 and getting 16 is the no-change test for a lambda
                // with a receiver. If it holds and the composer is skipping, the previous output
                // is kept. Kinds 2 to 5 repeat this test.
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 1 draws a full-width Row centred horizontally that shows the state's
                    // Boolean as a label.
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val arrangement = Arrangement.Center
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = rowMeasurePolicy(arrangement, Alignment.Top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // state must hold a Boolean or null; any other type throws. Example: true
                    // shows remove_confirm_wish in the theme's error color. false shows on_my_list
                    // in AppColors.secondary. null shows neither text.
                    val isOn = state.value as Boolean?
                    composer.startReplaceableGroup(-1476482018)
                    // shown is null exactly when the state was null and no label group ran.
                    val shown: Unit?
                    if (isOn == null) {
                        shown = null
                    } else {
                        if (isOn) {
                            composer.startReplaceableGroup(-1997196055)
                            Text(
                                ResourceMetadataParser.get(R.string.remove_confirm_wish, composer),
                                null,
                                composer.consume(LocalColors).error,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                ThemeTypography.small.style,
                                composer,
                                0,
                                0,
                                65530,
                            )
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-1996737472)
                            Text(
                                ResourceMetadataParser.get(R.string.on_my_list, composer),
                                null,
                                AppColors.secondary,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                ThemeTypography.small.style,
                                composer,
                                384,
                                0,
                                65530,
                            )
                            composer.endReplaceableGroup()
                        }
                        shown = Unit
                    }
                    composer.endReplaceableGroup()
                    // The spinner gets its own group, so adding or removing it does not disturb
                    // the label group above.
                    composer.startReplaceableGroup(-1476482035)
                    // No value yet: show a loading indicator instead of a label
                    if (shown == null) {
                        AppHelpers.loadingIndicator(20, 0.0f, 432, 9, AppColors.accent, composer, null)
                    }
                    // Only one direct endReplaceableGroup follows, even though the Row opened
                    // three groups and a node above. When editing this branch, keep
                    // GroupHelpers.endGroups and this last end together and in this order.
                    GroupHelpers.endGroups(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                }
            }
            2 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 2 requires state to hold a non-null String, which is the label shown.
                    val label = state.value as String
                    composer.startReplaceableGroup(-408226732)
                    // composer.changed(state) compares this state object with the one stored at
                    // the last composition. The callback is rebuilt only when the state differs or
                    // nothing is remembered yet. Recompositions with the same state therefore hand
                    // stickyLabel the same callback instance.
                    val changed = composer.changed(state)
                    var callback = composer.rememberedValue()
                    if (changed || callback == Composer.Empty) {
                        callback = StateUpdateLambda(8, state)
                        composer.updateRememberedValue(callback)
                    }
                    val onChange = callback as Function1<*, *>
                    composer.endReplaceableGroup()
                    // stickyLabel receives the label and the remembered callback, a
                    // StateUpdateLambda of kind 8 built over this same state.
                    GroupListUtils.stickyLabel(label, onChange, composer, 0)
                }
            }
            3 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 3 draws a full-width column centred horizontally. It holds the bold 18
                    // sp no-results title, a 5 dp gap, the searched text in quotes and a final
                    // spacer, all in AppColors.primary.
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val horizontalAlignment = Alignment.CenterHorizontally
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val title = ResourceMetadataParser.get(R.string.no_results_for, composer)
                    val color = AppColors.primary
                    Text(
                        title,
                        null,
                        color,
                        18.sp,
                        null,
                        FontWeight.Bold,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200064,
                        0,
                        131026,
                    )
                    ComposeSpacers.spacer(composer, Modifier.height(5.dp))
                    // The state's String is wrapped in double quotes, so a state of dune shows
                    // "dune". A non-String state throws on the cast.
                    val quoted = IntToStringHelper.concat("\"", state.value as String, "\"")
                    val weight = FontWeight.Normal
                    Text(
                        quoted,
                        null,
                        color,
                        18.sp,
                        null,
                        weight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200064,
                        0,
                        131026,
                    )
                    // The last spacer's modifier is GroupHelpers.fillFraction applied to a bare
                    // Modifier with 1.0f.
                    ComposeSpacers.spacer(composer, GroupHelpers.fillFraction(Modifier, 1.0f))
                    // Four closes match, in reverse order, the content group, the node and the two
                    // groups opened for the column.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            4 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 4 is a spacer whose height is the Dp held in state, so the state must
                    // hold a Dp.
                    ComposeSpacers.spacer(composer, Modifier.height(state.value as Dp))
                }
            }
            5 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 5 picks both the icon and the text from the state's Boolean. Example:
                    // false shows ic_add with add_to_my_list, and true shows ic_close_x with
                    // remove_from_my_list. A null state throws on the cast.
                    val icon = ImageBitmapRes.icon(
                        if (!(state.value as Boolean)) R.drawable.ic_add else R.drawable.ic_close_x,
                        composer,
                    )
                    // The icon tint and the underlined 14 sp medium text share AppColors.primary.
                    val tint = AppColors.primary
                    Icon(icon, null, null, tint, composer, 3128, 4)
                    val text = if (!(state.value as Boolean)) {
                        // The two b_2.u calls differ only in their key and string id, and which
                        // one runs depends only on the state.
                        b_2.u(composer, 1670636826, R.string.add_to_my_list, composer, false)
                    } else {
                        b_2.u(composer, 1670774776, R.string.remove_from_my_list, composer, false)
                    }
                    Text(
                        text,
                        null,
                        tint,
                        14.sp,
                        null,
                        FontWeight.Medium,
                        ThemeTypography.fontFamily,
                        0L,
                        TextDecoration.Underline,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        102436224,
                        0,
                        130706,
                    )
                }
            }
            6 -> {
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Kind 6 builds its own dirty flags. If the caller left the scope bits (0xe)
                // unset, it adds 4 when the scope changed since the last composition and 2 when it
                // did not. The skip test below then also reacts to a changed BoxWithConstraints
                // scope.
                var dirty = flags
                if ((flags and 0xe) == 0) {
                    dirty = flags or (if (composer.changed(scope)) 4 else 2)
                }
                // This branch skips only when the masked flags show no change in the scope or the
                // other inputs and the composer is skipping.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Four slot composables are built from ShelfSlotFactory kinds 9 to 12 over the
                    // same state. Each is wrapped by composableLambda under its own key, so it
                    // keeps its identity across recompositions.
                    val slots = listOf(
                        composableLambda(composer, -648359063, true, ShelfSlotFactory(9, state)),
                        composableLambda(composer, -655739384, true, ShelfSlotFactory(10, state)),
                        composableLambda(composer, -663119705, true, ShelfSlotFactory(11, state)),
                        composableLambda(composer, -670500026, true, ShelfSlotFactory(12, state)),
                    )
                    // The layout switches when the maximum width is strictly above 600 dp. For
                    // example, 720 dp takes the wide Row, while exactly 600 dp or 360 dp takes the
                    // lazy list.
                    val wide = scope.maxWidth > 600.dp
                    val topStart = Alignment.TopStart
                    if (wide) {
                        // Wide layout: first slot on the left, the others in a row beside it
                        composer.startReplaceableGroup(-1452813357)
                        // The wide layout is a full-width Row padded 24 dp on each side with
                        // SpaceBetween. It holds a Box with the first slot and an inner Row with
                        // the rest.
                        val modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 24.dp)
                        val arrangement = Arrangement.SpaceBetween
                        composer.startReplaceableGroup(693286680)
                        val verticalAlignment = Alignment.Top
                        val measurePolicy = rowMeasurePolicy(arrangement, verticalAlignment, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val compositeKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        // The same factory also creates the Box node and the inner Row node below.
                        val factory = ComposeUiNode.Constructor
                        val materializer = modifierMaterializerOf(modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                        Updater<ComposeUiNode>(composer).set(localMap, setLocals)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            composer.updateRememberedValue(compositeKeyHash)
                            composer.apply(compositeKeyHash, setCompositeKeyHash)
                        }
                        (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        composer.startReplaceableGroup(733328855)
                        // The Box has a TopStart policy and no modifier. Its four closes after the
                        // first slot end its content group, node and two groups before the inner
                        // Row opens.
                        val boxPolicy = rememberBoxMeasurePolicy(topStart, false, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val boxKeyHash = composer.compoundKeyHash
                        val boxLocalMap = composer.currentCompositionLocalMap
                        val boxMaterializer = modifierMaterializerOf(Modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocals)
                        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                            composer.updateRememberedValue(boxKeyHash)
                            composer.apply(boxKeyHash, setCompositeKeyHash)
                        }
                        (boxMaterializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        slots.first().invoke(composer, 0)
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(693286680)
                        val rowPolicy = rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocalMap = composer.currentCompositionLocalMap
                        val rowMaterializer = modifierMaterializerOf(Modifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocals)
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            composer.updateRememberedValue(rowKeyHash)
                            composer.apply(rowKeyHash, setCompositeKeyHash)
                        }
                        (rowMaterializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        composer.startReplaceableGroup(1389056493)
                        // subList(1, size) holds the second to fourth slots, three in all, drawn
                        // in list order in a Start-arranged Row.
                        val iterator = slots.subList(1, slots.size).iterator()
                        while (iterator.hasNext()) {
                            iterator.next().invoke(composer, 0)
                        }
                        // At this point the inner Row's groups and node, the outer Row's groups
                        // and node, and the -1452813357 branch group are all open. Change the two
                        // endGroups calls and the two endReplaceableGroup calls only together with
                        // the opens above.
                        GroupHelpers.endGroups(composer, false, false, true, false)
                        GroupHelpers.endGroups(composer, false, false, true, false)
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    } else {
                        // Narrow layout: slots in a list, with a fading box in the top end corner
                        composer.startReplaceableGroup(-1452299687)
                        // The narrow layout puts the slots in a LazyColumn aligned TopStart inside
                        // the BoxWithConstraints and filling its width. SlotListContent of kind 13
                        // receives the slot list.
                        LazyColumn(
                            with(scope) { Modifier.align(topStart) }.fillMaxWidth(1.0f),
                            null,
                            null,
                            false,
                            null,
                            null,
                            null,
                            false,
                            SlotListContent(13, slots),
                            composer,
                            0,
                            254,
                        )
                        // The 54 dp square aligned TopEnd comes after the list in the same box, so
                        // it is drawn over the list's top end corner.
                        val aligned = with(scope) { Modifier.align(Alignment.TopEnd) }
                        val size = 54.dp
                        val sized = aligned.width(size).height(size)
                        val startStop = 0.0f
                        val transparent = Color.Transparent
                        val first = Pair(startStop, transparent)
                        val endStop = 100.0f
                        val endColor = AppColors.highlight
                        // The gradient is given as (stop, color) pairs. The two loops split them
                        // into parallel color and stop lists in the same order, so index i of each
                        // list comes from the same pair.
                        val colorStops = arrayOf(first, Pair(endStop, endColor))
                        val start = com.bumptech.glide.d_2.q(0.0f, 0.0f)
                        val end = com.bumptech.glide.d_2.q(Float.POSITIVE_INFINITY, 0.0f)
                        val colors = ArrayList<Color>(colorStops.size)
                        for (index in colorStops.indices) {
                            colors.add(colorStops[index].second)
                        }
                        val stops = ArrayList<Float>(colorStops.size)
                        for (index in colorStops.indices) {
                            stops.add(colorStops[index].first)
                        }
                        // The gradient goes from Color.Transparent to AppColors.highlight between
                        // the two points from d_2.q. It fills the square as a rectangle at alpha
                        // 0.9 with clamped tiling.
                        val background = sized.background(
                            LinearGradient(colors, stops, start, end, TileMode.Clamp),
                            RectangleShape,
                            0.9f,
                        )
                        // The square is an empty Box, so its only visible content is the
                        // background modifier.
                        composer.startReplaceableGroup(733328855)
                        val boxPolicy = rememberBoxMeasurePolicy(topStart, false, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val compositeKeyHash = composer.compoundKeyHash
                        val localMap = composer.currentCompositionLocalMap
                        val factory = ComposeUiNode.Constructor
                        val materializer = modifierMaterializerOf(background)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            composer.updateRememberedValue(compositeKeyHash)
                            composer.apply(compositeKeyHash, setCompositeKeyHash)
                        }
                        (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        // The Box opened three groups and a node, and the branch opened
                        // -1452299687. Only one endGroups call and one endReplaceableGroup close
                        // them, so keep these paired with the opens when editing.
                        GroupHelpers.endGroups(composer, false, true, false, false)
                        composer.endReplaceableGroup()
                    }
                }
            }
            else -> {
                // In the default kind, each argument must be an Int or null; anything else throws
                // on the cast. The three values replace the state's previous value as one
                // IntTriple, so readers see all three together. Example: (3, null, 7) stores
                // IntTriple(3, null, 7).
                val first = p1 as Int?
                val second = p2 as Int?
                val third = p3 as Int?
                state.value = IntTriple(first, second, third)
            }
        }
        // Every kind returns Unit, so a caller typed to Any gets the same result whatever was
        // drawn.
        return Unit
    }
}
