/*
 * Runs one of several bodies behind a single three-argument function object, picked by kind. The
 * bodies are composable slot contents (shelf artwork, a shelf title, a gradient background with an
 * action button, a checkout cover, two stacked buttons, a draggable scrim, a collection card, a
 * playback icon), a lookahead-aware measure block, three composed modifier factories, and a
 * fallback that puts a resolved typeface span on text. Every call goes through invoke, which casts
 * p1, p2, p3, first and second to the types its kind expects, so a kind paired with the wrong
 * captured values fails with ClassCastException. The composable bodies keep the runtime's group
 * order: each start call has a matching end, and remembered slots are read and written in the same
 * sequence on every recomposition.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui

import actions.BookAction
import actions.ShelfAction
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.animation.core.Animatable
import animation.StopLambda
import androidx.compose.animation.core.TransitionState
import bookshelf.ShelfIcons
import app.layout.Arrangements
import boxlayout.Boxes
import app.layout.ColumnPolicies
import boxlayout.ConstraintsScope
import androidx.compose.foundation.layout.RowScope
import buttons.AppButtons
import callbacks.GestureCallback
import colors.ColorParsing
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
import covers.BookCovers
import effects.DisposeLambda
import font.FontFamilyResolver
import androidx.compose.ui.text.font.FontWeight
import font.ImmutableTypefaceResult
import geometry.GradientBrushes
import geometry.IntSizes
import androidx.compose.ui.geometry.Offset
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import gestures.Scrolling
import androidx.compose.ui.graphics.Color
import graphics.Shapes
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import indication.DefaultIndication
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationModifier
import androidx.compose.foundation.interaction.InteractionSource
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import app.layoutnodes.LayoutMaterializer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import magnifier.AnimateTargetLambda
import magnifier.MagnifierDefaults
import androidx.compose.material3.ColorScheme
import material.ColorSchemes
import app.material.IconButtons
import androidx.compose.material.icons.Icons
import node.NodeCallbacks
import overlay.DismissLambda
import paging.PageChangeLambda
import placement.PlacementLambda
import player.PlayerViewModel
import pointerinput.PressGestureHandler
import position.PositionProvider
import runtime.ClickLambda
import runtime.ComposeHelpers
import androidx.compose.runtime.Composer
import runtime.ComposerConstants
import runtime.CoroutineScopeHolder
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import runtime.ObservableState
import runtime.RuntimeMarkers
import androidx.compose.runtime.SkippableUpdater
import spacing.Spacers
import text.ParagraphHolder
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.SpanStyle
import text.TypefaceDirtyChecker
import text.TypefaceSpan
import app.theme.Dimens
import androidx.compose.animation.AnimatedVisibilityScope
import groups.GroupHelpers
import ui.Alignments
import androidx.compose.ui.Modifier
import app.modifier.ModifierCompanion
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import widgets.ImageWidgets
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import com.dorbelia.library.R

/**
 * Shared lambda body for several composable, layout and span callbacks; [kind] selects which one runs.
 */
// BookshelfContentLambda's kinds 0-11 and its span fallback, moved out of it: nothing in the build constructs them (the member stats list uses kinds 12-14).
class BookshelfContentLambdaOtherKinds(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds kind 4. onPrimary is stored as first and runs from the primary button; onSecondary is
     * stored as second and runs from the secondary button.
     */
    constructor(onPrimary: Function0<*>, onSecondary: Function0<*>) : this(4, onPrimary, onSecondary)

    /**
     * Builds kind 7. During lookahead the predicate is applied to the transition state's current
     * value. A false answer makes the measured size zero, while real measurement passes still
     * report the placeable's own size.
     */
    constructor(predicate: Function1<*, *>, transitionState: TransitionState) : this(7, predicate, transitionState)

    /**
     * The three arguments mean different things per kind. Composable kinds get a scope, the
     * Composer and an integer of change flags. Kind 7 gets a MeasureScope, a Measurable and
     * Constraints. Kinds 8, 10 and 11 get a Modifier, the Composer and flags. The fallback gets a
     * SpanStyle and start and end offsets. The result is Unit, except that kind 7 returns what
     * scope.layout returns and kinds 8, 10 and 11 return a Modifier.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val boxScope = BoxScopeInstance
        // rememberedValue returns this marker for a slot that has never been filled. Every
        // remember block below compares against it by identity to decide whether to create its
        // value.
        val empty = ComposerConstants.empty
        val modifier = ModifierCompanion.instance
        // The captured values are read into locals once, so every branch works from the same pair
        // for the whole call.
        val first = this.first
        val second = this.second
        return when (kind) {
            0 -> {
                val scope = p1 as ConstraintsScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the low flag bits do not already say whether the scope changed,
                // composer.changed(scope) supplies 2 or 4. The body is skipped only when the
                // masked result equals 18 and the composer allows skipping; otherwise everything
                // below is emitted again.
                if (((if ((changed and 0xe) == 0) changed or (if (!composer.changed(scope)) 2 else 4) else changed) and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val maxWidth = scope.maxWidth()
                    composer.startReplaceableGroup(-145570460)
                    // The derived state is recreated only when maxWidth differs from the last
                    // composition or the slot is unfilled. Otherwise the same instance is reused,
                    // so its cached value and dependencies survive recomposition.
                    val widthChanged = composer.changed(maxWidth)
                    var widthState = composer.rememberedValue()
                    if (widthChanged || widthState === empty) {
                        widthState = ComposeHelpers.derivedStateOf(BoxDimensionLambda(scope, 1))
                        composer.updateRememberedValue(widthState)
                    }
                    val sideOffset = widthState as DerivedState
                    composer.endReplaceableGroup()
                    val maxHeight = scope.maxHeight()
                    composer.startReplaceableGroup(-145560240)
                    // The height state is keyed on maxHeight in the same way. Its value later
                    // pushes the lower column down; the width state moves the side images.
                    val heightChanged = composer.changed(maxHeight)
                    var heightState = composer.rememberedValue()
                    if (heightChanged || heightState === empty) {
                        heightState = ComposeHelpers.derivedStateOf(BoxDimensionLambda(scope, 0))
                        composer.updateRememberedValue(heightState)
                    }
                    val bottomOffset = heightState as DerivedState
                    composer.endReplaceableGroup()
                    val topStart = Alignments.topStart
                    // The left image moves by the negative side offset and the right image by the
                    // positive one, so both spread outward by the same amount. For example, an
                    // offset of 12 places them at -12 and +12 from their corners.
                    val leftModifier = boxScope.align(modifier, topStart).offset(x = -(sideOffset.getValue() as Dp).value)
                    ImageWidgets.Image(SharedComposables.painterResource(R.drawable.img_bookshelf_left, composer), null, leftModifier, null, null, 0.0f, null, composer, 56, 120)
                    val rightModifier = boxScope.align(modifier, Alignments.topEnd).offset(x = (sideOffset.getValue() as Dp).value)
                    ImageWidgets.Image(SharedComposables.painterResource(R.drawable.img_bookshelf_right, composer), null, rightModifier, null, null, 0.0f, null, composer, 56, 120)
                    // The centre image has a fixed size: 384 * 0.5 = 192 wide and 450 * 0.5 = 225
                    // high. It is centred and then shifted down by 225 * 0.2 = 45.
                    val imageHeight = 450 * 0.5f
                    val centerModifier = boxScope.align(modifier.size(384 * 0.5f, imageHeight).offset(y = imageHeight * 0.2f), Alignments.center)
                    ImageWidgets.Image(SharedComposables.painterResource(R.drawable.img_bookshelf_center, composer), null, centerModifier, null, null, 0.0f, null, composer, 56, 120)
                    val topModifier = boxScope.align(modifier.fillMaxWidth(1.0f), topStart)
                    // Emits a box layout node by hand. The node is created only while inserting
                    // and reused otherwise. Its measure policy and composition locals are set
                    // through the node callbacks, and the whole sequence sits inside nested
                    // replaceable groups that must close in reverse order.
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = Boxes.rememberBoxMeasurePolicy(topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = NodeCallbacks.nodeFactory
                    val boxContent = LayoutMaterializer.materializerOf(topModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeCallbacks.setMeasurePolicy
                    ComposeHelpers.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocalMap = NodeCallbacks.setCompositionLocalMap
                    ComposeHelpers.set(composer, localMap, setLocalMap)
                    val setKeyHash = NodeCallbacks.setCompositeKeyHash
                    // The compound key hash is written to the node only on insertion or when it
                    // differs from the remembered copy, which avoids an apply call on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    (first as ComposableLambda).invoke(composer, 0)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // The second node is a full-width column pushed down by the height-derived
                    // offset. It reuses the node factory and setters captured for the box, and
                    // second supplies its content.
                    val bottomModifier = boxScope.align(modifier.fillMaxWidth(1.0f), topStart).offset(y = (bottomOffset.getValue() as Dp).value)
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnContent = LayoutMaterializer.materializerOf(bottomModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.set(composer, columnPolicy, setMeasurePolicy)
                    ComposeHelpers.set(composer, columnLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    (second as ComposableLambda).invoke(composer, 0)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                Unit
            }
            1 -> {
                val scope = p1 as ConstraintsScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // This has the same skip test as kind 0, with the changed check written the other
                // way round: 4 when the scope changed, 2 when it did not.
                if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed) and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(817748153)
                    val alignedModifier = boxScope.align(modifier, Alignments.bottomCenter)
                    val callbacks = second as BookshelfCallbacks
                    val bookshelf = first as StandardBookshelf
                    // The bottom-centred column's modifier goes through a_2.g together with a
                    // ClickLambda capturing both the callbacks and the shelf. The lambda therefore
                    // receives the exact shelf whose title is drawn below.
                    val clickableModifier = androidx.compose.foundation.a_2.g(alignedModifier, false, null, ClickLambda(11, callbacks, bookshelf), 7)
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = NodeCallbacks.nodeFactory
                    val columnContent = LayoutMaterializer.materializerOf(clickableModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.set(composer, columnPolicy, NodeCallbacks.setMeasurePolicy)
                    ComposeHelpers.set(composer, localMap, NodeCallbacks.setCompositionLocalMap)
                    val setKeyHash = NodeCallbacks.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The only child of the column is the shelf title, read from the
                    // StandardBookshelf captured in first.
                    ImageWidgets.ShelfTitle(null, bookshelf.title, composer, 0)
                    composer.endReplaceableGroup()
                    // GroupHelpers.endGroups is called here in place of the explicit end calls
                    // used in kind 0, so the groups opened above rely on it to balance.
                    GroupHelpers.endGroups(composer, true, false, false, false)
                }
                Unit
            }
            2 -> {
                val scope = p1 as ConstraintsScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 0xe) == 0) changed or (if (!composer.changed(scope)) 2 else 4) else changed) and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillModifier = modifier.fillMaxSize(1.0f)
                    val localDensity = LocalDensity
                    // The constraint maxima are converted from Dp to pixels with the current
                    // density and packed into one size value. The angled gradient is built from
                    // that pixel size, the shelf background's angle and two colours.
                    val size = ImageWidgets.packSize((composer.consume(localDensity) as Density).toPx(scope.maxWidth()), (composer.consume(localDensity) as Density).toPx(scope.maxHeight()))
                    val bookshelf = first as ThemeBookshelf
                    val angle = bookshelf.background.angle
                    // The background's start and end strings go through ColorParsing.parseHex; the
                    // results become the first and last gradient colours, in that order.
                    val startValue = ColorParsing.parseHex(bookshelf.background.start)
                    val startColor = Color(startValue)
                    val endValue = ColorParsing.parseHex(bookshelf.background.end)
                    val backgroundModifier = androidx.compose.foundation.a_2.b(fillModifier,
                            GradientBrushes.angledGradient(size, angle, listOf(startColor, Color(endValue))), null, 6)
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = Boxes.rememberBoxMeasurePolicy(Alignments.topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = NodeCallbacks.nodeFactory
                    val boxContent = LayoutMaterializer.materializerOf(backgroundModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.set(composer, boxPolicy, NodeCallbacks.setMeasurePolicy)
                    ComposeHelpers.set(composer, localMap, NodeCallbacks.setCompositionLocalMap)
                    val setKeyHash = NodeCallbacks.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val alignedModifier = boxScope.align(modifier, Alignments.bottomStart)
                    val large = Dimens.current.large
                    // The icon button is pinned to the bottom-start corner and inset by the
                    // theme's large spacing on the start and bottom edges only. Its action is the
                    // ShelfAction captured in second.
                    val buttonModifier = alignedModifier.padding(start = large, bottom = large)
                    val iconContent = ShelfIcons.trailingIcon
                    IconButtons.IconButton(second as ShelfAction, buttonModifier, false, null, iconContent, composer, 24576, 12)
                    GroupHelpers.endGroups(composer, false, true, false, false)
                }
                Unit
            }
            3 -> {
                val scope = p1 as ConstraintsScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed) and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val checkout = first as EvmeRiaCheckout
                    // The cover is sized from the available height. It is maxHeight * 0.2 high and
                    // 0.66 of that wide, so a 500 maxHeight gives a cover 100 high and 66 wide. It
                    // opens with the BookAction in second.
                    BookCovers.BookCover(null, checkout.materialId, checkout.title, BookType.EvmeRia, 0.0f,
                            scope.maxHeight() * 0.2f * 0.66f, scope.maxHeight() * 0.2f, null, second as BookAction, false, 0.0f, null, null, true,
                            false, false, composer, 3072, 3072, 56977)
                }
                Unit
            }
            4 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Kinds with an item or row scope check only the flags passed in and never ask the
                // composer about the scope itself; they skip when the masked flags equal 16 and
                // skipping is allowed.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = NodeCallbacks.nodeFactory
                    val columnContent = LayoutMaterializer.materializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.set(composer, columnPolicy, NodeCallbacks.setMeasurePolicy)
                    ComposeHelpers.set(composer, localMap, NodeCallbacks.setCompositionLocalMap)
                    val setKeyHash = NodeCallbacks.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val primaryModifier = modifier.fillMaxWidth(1.0f)
                    // The full-width primary button shows the read_now string and runs the
                    // function stored in first.
                    AppButtons.PrimaryButton(AppButtons.stringResource(R.string.read_now, composer), primaryModifier, null, 0L, null, false, null, null,
                            first as Function0<*>, false, false, null, null, null, false, false,
                            false, null, composer, 48, 0, 261884)
                    // The secondary button also fills the width and is separated from the primary
                    // one by the theme's small top padding. It shows close_label and runs second.
                    val secondaryModifier = modifier.fillMaxWidth(1.0f).padding(top = Dimens.current.small)
                    AppButtons.SecondaryButton(AppButtons.stringResource(R.string.close_label, composer), secondaryModifier, 0L, null, false, null, null,
                            second as Function0<*>, false, false, null, null, false, false, false,
                            composer, 48, 0, 32636)
                    GroupHelpers.endGroups(composer, false, true, false, false)
                }
                Unit
            }
            5 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // The scrim fills the whole area with the colour scheme's scrim colour at 0.4
                // alpha and a rectangle shape. The Box emitted below has no content and only
                // carries this background and the drag handling.
                val scrimModifier = androidx.compose.foundation.a_2.c(modifier.fillMaxSize(1.0f),
                        Color.copyAlpha(0.4f, (composer.consume(ColorSchemes.localColorScheme) as ColorScheme).scrim), Shapes.rectangle)
                val orientation = Orientation.Vertical
                composer.startReplaceableGroup(-1368901931)
                // The dismiss handler is created only when the slot is empty, capturing second as
                // a MutableState. Later recompositions reuse that first handler even if second
                // refers to another state.
                var dismissHandler = composer.rememberedValue()
                if (dismissHandler === empty) {
                    val visibleState = second as MutableState
                    dismissHandler = DismissLambda(visibleState, null, 0)
                    composer.updateRememberedValue(dismissHandler)
                }
                val onDragStopped = dismissHandler as Function3<*, *, *, *>
                composer.endReplaceableGroup()
                // Vertical scrolling on the ScrollableState in first is attached to the scrim. The
                // remembered handler is passed as the callback for when a drag stops.
                Boxes.Box(Scrolling.scrollable(scrimModifier, first as ScrollableState, orientation, true, null, false, onDragStopped, false, 184), composer, 0)
                Unit
            }
            6 -> {
                p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The card column fills the width, is padded vertically by the theme's medium
                    // spacing, and centres its child horizontally.
                    val paddedModifier = modifier.fillMaxWidth(1.0f).padding(vertical = Dimens.current.medium)
                    val centerHorizontally = Alignments.centerHorizontally
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = NodeCallbacks.nodeFactory
                    val columnContent = LayoutMaterializer.materializerOf(paddedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.set(composer, columnPolicy, NodeCallbacks.setMeasurePolicy)
                    ComposeHelpers.set(composer, localMap, NodeCallbacks.setCompositionLocalMap)
                    val setKeyHash = NodeCallbacks.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val collection = first as MaterialCollection
                    // The CollectionCard receives 150, the collection's title and poster image,
                    // and the callback in second.
                    BookCovers.CollectionCard(null, 150, collection.title, collection.posterImage, second as Function1<*, *>, false, false,
                            0L, composer, 1572912, 161)
                    GroupHelpers.endGroups(composer, false, true, false, false)
                }
                Unit
            }
            7 -> {
                val scope = p1 as MeasureScope
                // The child is measured once with the incoming constraints. That measurement is
                // placed in every case; only the size reported for this layout changes.
                val placeable = (p2 as Measurable).measure((p3 as Constraints).value)
                val size: Long
                // Only the lookahead pass consults the predicate. If it rejects the transition's
                // current state, the layout reports 0 by 0 so the lookahead size collapses, while
                // the main pass keeps the real size.
                if (scope.isLookingAhead) {
                    val value = (second as TransitionState).currentState.getValue()
                    if (!((first as Function1<Any?, *>).invoke(value) as Boolean)) {
                        size = 0L
                    } else {
                        size = IntSizes.pack(placeable.width, placeable.height)
                    }
                } else {
                    size = IntSizes.pack(placeable.width, placeable.height)
                }
                // The packed size holds width in the high 32 bits and height in the low 32. A 120
                // by 40 placeable packs to (120 shl 32) or 40 and unpacks back to 120 and 40; the
                // zero case unpacks to 0 and 0.
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()
                val placement = PlacementLambda(4, placeable)
                // No alignment lines are reported. PlacementLambda receives the placeable and does
                // the placing.
                scope.layout(width, height, emptyMap<Any?, Any?>(), placement)
            }
            8 -> {
                p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composer.startReplaceableGroup(-353972293)
                val indication = first as Indication?
                val instance = (indication ?: DefaultIndication.instance).rememberInstance(second as InteractionSource, composer)
                composer.startReplaceableGroup(1157296644)
                // The IndicationModifier is rebuilt only when the remembered indication instance
                // changes, so the returned modifier stays the same object across recompositions
                // with an unchanged instance.
                val instanceChanged = composer.changed(instance)
                var remembered = composer.rememberedValue()
                if (instanceChanged || remembered === empty) {
                    remembered = IndicationModifier(instance)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val indicationModifier = remembered as IndicationModifier
                composer.endReplaceableGroup()
                indicationModifier
            }
            9 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Icons.Icon(SharedComposables.painterResource(if ((first as PlayerViewModel).bufferingState.getValue() as Boolean) R.drawable.ic_buffering
                            else if ((second as ObservableState).getValue() as Boolean) R.drawable.pause else R.drawable.play, composer),
                            null, null, Color.defaultTint, composer, 3128, 4)
                }
                Unit
            }
            10 -> {
                p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composer.startReplaceableGroup(-102778667)
                composer.startReplaceableGroup(773894976)
                composer.startReplaceableGroup(-492369756)
                val cachedScope = composer.rememberedValue()
                // The coroutine scope holder is created only on an empty slot. Its scope outlives
                // single recompositions and is handed to the press handler.
                val scopeHolder = if (cachedScope === empty) GroupHelpers.rememberScopeHolder(ComposeHelpers.createCoroutineScope(composer), composer) else cachedScope
                composer.endReplaceableGroup()
                val coroutineScope = (scopeHolder as CoroutineScopeHolder).scope
                // The value returned by b_2.s is treated as a remembered slot. When it is the
                // empty marker, a new mutable state holding null is created and stored.
                var pressState = b_2.s(composer, false, -492369756)
                if (pressState === empty) {
                    pressState = ComposeHelpers.mutableStateOf(null, RuntimeMarkers.defaultPolicy)
                    composer.updateRememberedValue(pressState)
                }
                composer.endReplaceableGroup()
                val pressedInteraction = pressState as MutableState
                // rememberUpdatedState keeps one state object whose value is replaced with the
                // latest callback, so the handler built below always reads the current callback.
                val updatedCallback = ComposeHelpers.rememberUpdatedState(first as GestureCallback, composer)
                composer.startReplaceableGroup(922652220)
                val pressChanged = composer.changed(pressedInteraction)
                val interactionSource = second as InteractionSource
                val anyChanged = pressChanged or composer.changed(interactionSource)
                var disposeHandler = composer.rememberedValue()
                // The dispose lambda captures both the press state and the interaction source. It
                // is rebuilt when either changes, so the effect below always closes over the
                // current pair.
                if (anyChanged || disposeHandler === empty) {
                    disposeHandler = DisposeLambda(15, pressedInteraction, interactionSource)
                    composer.updateRememberedValue(disposeHandler)
                }
                val effect = disposeHandler as Function1<*, *>
                composer.endReplaceableGroup()
                // The effect is keyed on the interaction source. It is disposed and started again
                // whenever another source is passed, not when only the callback changes.
                ComposeHelpers.disposableEffect(interactionSource, effect, composer)
                val source = second as InteractionSource
                // The press handler combines the remembered coroutine scope, the press state, the
                // source and the updated callback. The pointer input element is keyed on that same
                // source.
                val handler = PressGestureHandler(coroutineScope, pressedInteraction, source, updatedCallback, null)
                val element = SuspendPointerInputElement(source, null, null, handler)
                // This closes the outermost group opened at the start of this branch; the two
                // inner groups were closed earlier, in reverse order.
                composer.endReplaceableGroup()
                element
            }
            11 -> {
                p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composer.startReplaceableGroup(759876635)
                composer.startReplaceableGroup(-1589795249)
                composer.startReplaceableGroup(-492369756)
                var targetState = composer.rememberedValue()
                if (targetState === empty) {
                    // The target position is a derived state over the PositionProvider in first.
                    // It is created only on an empty slot, so a new provider passed later does not
                    // replace it.
                    targetState = ComposeHelpers.derivedStateOf(first as PositionProvider)
                    composer.updateRememberedValue(targetState)
                }
                composer.endReplaceableGroup()
                val target = targetState as DerivedState
                composer.startReplaceableGroup(-492369756)
                var animatableValue = composer.rememberedValue()
                // The Animatable starts at the target's value at creation time and uses the
                // magnifier converter and visibility threshold. Later target changes reach it only
                // through the effect below.
                if (animatableValue === empty) {
                    val packedValue = (target.getValue() as Offset).packedValue
                    val initial = Offset(packedValue)
                    val converter = MagnifierDefaults.converter
                    val threshold = MagnifierDefaults.visibilityThreshold
                    val thresholdOffset = Offset(threshold)
                    animatableValue = Animatable(initial, converter, thresholdOffset, 8)
                    composer.updateRememberedValue(animatableValue)
                }
                composer.endReplaceableGroup()
                val animatable = animatableValue as Animatable
                // The effect is keyed on Unit, so AnimateTargetLambda is launched once when this
                // enters composition and keeps running until it leaves. Recompositions do not
                // restart it.
                ComposeHelpers.launchedEffect(composer, Unit, AnimateTargetLambda(target, animatable, null))
                val animationState = animatable.state
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1227294510)
                val stateChanged = composer.changed(animationState)
                var provider = composer.rememberedValue()
                // The position provider wraps the animation state and is rebuilt only when that
                // state object changes. Recompositions triggered by animated values therefore keep
                // the same function.
                if (stateChanged || provider === empty) {
                    provider = StopLambda(2, animationState)
                    composer.updateRememberedValue(provider)
                }
                val positionProvider = provider as Function0<*>
                composer.endReplaceableGroup()
                // second maps the animated position provider to the Modifier this branch returns.
                val result = (second as Function1<Any?, *>).invoke(positionProvider) as Modifier
                composer.endReplaceableGroup()
                result
            }
            else -> {
                // The fallback handles every kind not matched above, so any value outside 0 to 11
                // is treated as a span request. p1 is the style; p2 and p3 are the character
                // range.
                val style = p1 as SpanStyle
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val fontFamily = style.fontFamily
                val weight = style.fontWeight
                // Missing style fields get defaults before resolution: FontWeight.normal for
                // weight, 0 for font style and 1 for synthesis. A style with none of them set
                // resolves as normal weight with those two values.
                val fontWeight = weight ?: FontWeight.normal
                val fontStyle = style.fontStyle
                val styleValue = if (fontStyle != null) fontStyle.value else 0
                val synthesis = style.fontSynthesis
                val synthesisValue = if (synthesis != null) synthesis.value else 1
                // The resolver comes from the ParagraphIntrinsics held by second, so fonts are
                // resolved against that paragraph's own resolver.
                val intrinsics = (second as ParagraphHolder).intrinsics as ParagraphIntrinsics
                val result = (intrinsics.fontFamilyResolver as FontFamilyResolver).resolve(fontFamily, fontWeight, styleValue, synthesisValue)
                val typeface: Typeface
                // A result that is not immutable is wrapped in a TypefaceDirtyChecker chained onto
                // the previous resolvedTypefaces and stored back on the intrinsics. This builds up
                // a chain of checkers on the intrinsics, one per non-immutable resolution.
                // Immutable results are used directly.
                if (result !is ImmutableTypefaceResult) {
                    val previous = intrinsics.resolvedTypefaces
                    val checker = TypefaceDirtyChecker(result, previous)
                    intrinsics.resolvedTypefaces = checker
                    typeface = checker.typeface as Typeface
                } else {
                    typeface = result.value as Typeface
                }
                val span = TypefaceSpan(typeface, 1)
                (first as Spannable).setSpan(span, start, end, 33)
                Unit
            }
        }
    }
}
