/*
 * Draws a rounded card filled with a gradient taken from a ThemeBackground and lays out book
 * covers on it, choosing one of three arrangements by how many books it gets. bookCollectionCard
 * sizes the card from orientation, builds clip, gradient background and click handling, emits a
 * layout node, and hands coverHeight and coverWidth to threeBookRow, fourBookRow or fiveBookStack.
 * Each arrangement draws every cover through G.c.k, passing its own modifier, width and height,
 * and derives offsets, rotations and sizes from values targeted by isExpanded. Every method keeps
 * its Composer group starts and ends balanced, and when a restart scope comes back it registers a
 * block carrying the same arguments so the runtime can rerun that method alone.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.internal.util

import Y6.l_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import com.dorbelia.core.models.IBaseBook
import com.dorbelia.core.models.ThemeBackground
import kotlin.jvm.internal.Ref
import C1.T
import app.animation2.b
import app.runtime.getValue
import app.bookshelf.ui.ActionLambda
import app.bookshelf.ui.ListSectionComposable
import app.bookshelf.ui.PagerPageLayerBlock
import app.bookshelf.ui.RotationLayerBlock
import app.bookshelf.ui.SectionContentComposable
import app.bookshelf.ui.ThemeBackgroundComposable
import colors.parseColorOrDefault
import n0.a0_2
import o0.q_2
import androidx.compose.material.Shapes
import app.animation2.Y1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import app.ui.rx.BoundFunctionReference

/**
 * Has no members of its own; it only holds the companion's static composables.
 */
public abstract class EdgeTreatment {

    companion object {

        // Five covers: the first in front, the others fanned out to both sides behind it.
        @JvmStatic
        fun fiveBookStack(
            coverHeight: Float, coverWidth: Float, list: List<IBaseBook>, coverConfig: BoundFunctionReference?, isExpanded: Boolean,
            composer: Composer, changed: Int
        ) {
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // Pairs with endRestartGroup at the end of the method; everything in between is what
            // reruns when this method recomposes by itself.
            composer.startRestartGroup(1174670256)
            // Target is 1.05 when expanded, otherwise 1.0. The same value goes into every cover's
            // ActionLambda, so all covers follow one scale.
            val scale = i0.h_2.b(if (isExpanded) 1.05f else 1.0f, l_2.K(0, 7), "", composer, 3072, 20)
            // Extra rotation for the inner pair, 3.5 when expanded, otherwise 0, added on top of
            // the fixed 5 each side cover always gets.
            val innerSpread = i0.h_2.b(
                if (isExpanded) 3.5f else 0.0f,
                if (isExpanded) l_2.K(300, 5) else l_2.K(100, 5), "", composer, 3072, 20
            )
            // Extra rotation for the outer covers, 4.5 when expanded, otherwise 0. The second
            // argument switches between l_2.K(400, 5) and l_2.K(0, 5).
            val outerSpread = i0.h_2.b(
                if (isExpanded) 4.5f else 0.0f,
                if (isExpanded) l_2.K(400, 5) else l_2.K(0, 5), "", composer, 3072, 20
            )
            // Each book gets fresh FloatRefs, which ActionLambda receives by reference. offsetY
            // starts at 5% of coverHeight, and only the front cover keeps that value.
            list.forEachIndexed { index, book ->
                val rotation = Ref.FloatRef()
                val offsetY = Ref.FloatRef()
                offsetY.element = 0.05f * coverHeight
                val offsetX = Ref.FloatRef()
                offsetX.element = 0f
                // Gives +1 for even indexes and -1 for odd ones, so indexes 1 and 3 go to the
                // negative side and 2 and 4 to the positive side. Index 0 ignores it.
                val direction = Math.pow(-1.0, index.toDouble()).toFloat()
                val height: Float
                val width: Float
                val zIndex: Float
                // Inner pair. On a portrait card (coverHeight 156.4, coverWidth 109.48), index 1
                // is 125.12 by 87.584, with offsetX -87.584, offsetY 2.5024, rotation
                // -(innerSpread + 5) and z 2.
                if (1 <= index && index < 3) {
                    height = coverHeight * 0.8f
                    width = 0.8f * coverWidth
                    offsetX.element = width * direction
                    offsetY.element = 0.02f * height
                    rotation.element = (innerSpread.getValue() as Number).toFloat() * direction + 5 * direction
                    zIndex = 2.0f
                } else if (index >= 3) {
                    height = coverHeight * 0.65f
                    width = 0.65f * coverWidth
                    offsetX.element = (width + width) * direction
                    offsetY.element = 0.02f * height
                    rotation.element = (outerSpread.getValue() as Number).toFloat() * direction + 5 * direction
                    zIndex = 1.0f
                } else {
                    height = coverHeight
                    width = coverWidth
                    zIndex = 3.0f
                }
                // zIndex, not list order, decides which covers draw over others. Each cover gets
                // Alignment.BottomCenter through boxScope.a, then a layer built from its refs and
                // the shared scale.
                G.c.k(
                    androidx.compose.ui.graphics.a_2.a(
                        (
                            androidx.compose.foundation.layout.c.z(boxScope.a(Modifier, Alignment.BottomCenter), null, true, 1)
                        ).zIndex(zIndex),
                        ActionLambda(offsetX, offsetY, rotation, scale, 0)
                    ),
                    book, width, height, coverConfig, composer, (changed and 0xe000) or 0x40, 0
                )
            }
            // The scope is null when nothing read inside needs a restart. SectionContentComposable
            // is registered here with tag 0, while threeBookRow registers the same class with tag
            // 1.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(SectionContentComposable(coverHeight, coverWidth, list, coverConfig, isExpanded, changed, 0))
            }
        }

        // Four covers side by side in a row.
        @JvmStatic
        fun fourBookRow(
            coverHeight: Float, coverWidth: Float, list: List<IBaseBook>, coverConfig: BoundFunctionReference?, isLandscape: Boolean,
            isExpanded: Boolean, composer: Composer, changed: Int
        ) {
            val boxScope = androidx.compose.foundation.layout.b_2.a
            composer.startRestartGroup(-51529448)
            // One spec drives scale, spacing and offsetFactor, so the three values switch
            // together. isExpanded only picks l_2.K(0, 7) or l_2.K(0, 5).
            val spec = if (isExpanded) l_2.K(0, 7) else l_2.K(0, 5)
            val scale = i0.h_2.b(if (isExpanded) 1.05f else 1.0f, spec, "", composer, 3072, 20)
            // Spacing target is 4 when expanded, otherwise 0. It feeds only RotationLayerBlock.
            val spacing = i0.h_2.b(if (isExpanded) 4.0f else 0.0f, spec, null, composer, 0, 28)
            // Multiplies each cover's horizontal offset: 0.8 when expanded, otherwise 1.0.
            val offsetFactor = i0.h_2.b(if (isExpanded) 0.8f else 1.0f, spec, null, composer, 0, 28)
            val empty = Modifier
            val rowModifier = androidx.compose.foundation.layout.c.z(boxScope.a(empty, Alignment.Center), null, true, 1)
            composer.startReplaceableGroup(2041017513)
            // Using `or` rather than `||` before composer.changed(spacing) makes that call run on
            // every pass. changed reads a slot, so the slot reads stay in the same order each
            // time.
            val changedBlock = ((((0x70000 and changed) xor 0x30000) > 131072 && composer.changed(isLandscape)) ||
                    (changed and 0x30000) == 131072) or composer.changed(spacing)
            var cachedBlock = composer.rememberedValue()
            val emptyValue = Composer.Empty
            // The block is rebuilt on a reported change or on first composition, when the slot
            // still holds Composer.Empty. Otherwise the remembered RotationLayerBlock is reused,
            // so the layer keeps its identity across recompositions.
            if (changedBlock || cachedBlock == emptyValue) {
                cachedBlock = RotationLayerBlock(isLandscape, spacing)
                composer.updateRememberedValue(cachedBlock)
            }
            val layerBlock = cachedBlock as Function1<*, *>
            composer.endReplaceableGroup()
            val layeredModifier = androidx.compose.ui.graphics.a_2.a(rowModifier, layerBlock)
            composer.startReplaceableGroup(693286680)
            // The row measures its children from the start, aligned to the top.
            val measurePolicy = a0_2.a(Arrangement.Start, Alignment.Top, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = materializerOf(layeredModifier)
            // On recomposition the existing layout node is reused, and one is created only while
            // inserting. The covers are emitted before endNode, so they become this node's
            // children.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Updater writes the measure policy and composition locals into the node only when
            // inserting or when the value differs.
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is applied only for a new node or when it differs from the
            // remembered one, which avoids a redundant apply on every pass.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            (skippableUpdate as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1395983460)
            // Each book opens a replaceable group with the same key, so each cover's remembered
            // scale block sits in its own slot, in list order.
            for (book in list) {
                composer.startReplaceableGroup(-76695920)
                val changedScale = composer.changed(scale)
                var cachedScaleBlock = composer.rememberedValue()
                // The block built by A0.D_2 is rebuilt only when scale changes or on first
                // composition.
                if (changedScale || cachedScaleBlock == emptyValue) {
                    cachedScaleBlock = A0.D_2(scale, 6)
                    composer.updateRememberedValue(cachedScaleBlock)
                }
                val scaleBlock = cachedScaleBlock as Function1<*, *>
                composer.endReplaceableGroup()
                val coverModifier = androidx.compose.ui.graphics.a_2.a(empty, scaleBlock)
                // A portrait coverWidth of 109.48 gives 5.474, and a landscape one of 166.6 gives
                // 16.66. After multiplying by offsetFactor, expanded portrait gives 4.3792.
                val offset = (if (isLandscape) 0.1f else 0.05f) * coverWidth
                G.c.k(
                    androidx.compose.foundation.layout.a_2.n(coverModifier, (offsetFactor.getValue() as Number).toFloat() * offset, 0.0f, 2),
                    book, coverWidth, coverHeight, coverConfig, composer,
                    (changed and 0x380) or 0x40 or ((changed shl 6) and 0x1c00) or (0xe000 and changed), 0
                )
            }
            // Closes groups in reverse of their opening: the per-list group, 2058660585, the node,
            // -1323940314, then 693286680. A different order would unbalance the slot table.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // isLandscape is captured along with the rest, so a restart rebuilds the same row.
                scope.updateScope(ListSectionComposable(coverHeight, coverWidth, list, coverConfig, isLandscape, isExpanded, changed))
            }
        }

        // A clickable card with the theme's gradient, laid out for three, four or five book covers.
        @JvmStatic
        fun bookCollectionCard(
            modifier: Modifier?, bookList: List<IBaseBook>, themeBackground: ThemeBackground, width: Float,
            coverConfig: BoundFunctionReference?, onClick: Function0<Unit>?, isExpanded: Boolean, composer: Composer, changed: Int
        ) {
            composer.startRestartGroup(90685202)
            val empty = Modifier
            composer.startReplaceableGroup(-106887467)
            val cachedSource = composer.rememberedValue()
            val emptyValue = Composer.Empty
            // Reuses the remembered interaction source if the slot holds one. Otherwise it obtains
            // one from h0.c.r.
            val interactionSource = (if (cachedSource == emptyValue) h0.c.r(composer) else cachedSource) as MutableInteractionSource
            composer.endReplaceableGroup()
            val isLandscape = zc.a_2.J(composer.consume(LocalConfiguration))
            // The card is 280 tall in landscape and 184 otherwise. This value also sets
            // coverHeight below.
            val height: Float = if (isLandscape) 280f else 184f
            val startColor = parseColorOrDefault(themeBackground.start)
            val endColor = parseColorOrDefault(themeBackground.end)
            // Colors are listed start first, then end, and that order goes with
            // themeBackground.angle into the gradient.
            val colors = listOf(T0.s_2(startColor), T0.s_2(endColor))
            val sizedModifier = androidx.compose.foundation.layout.c.j(
                androidx.compose.foundation.layout.c.f(modifier ?: empty, 1.0f), height, 0.0f, 2
            )
            val shapes = Y1_2.a
            // The same .b value from the consumed Y1_2.a is passed to clip and to the background
            // call, so both use one shape.
            val shadowedModifier = sizedModifier.clip(composer.consume(shapes).b)
            val densityLocal = LocalDensity
            val backgroundModifier = (
                androidx.compose.foundation.a_2.b(
                    shadowedModifier,
                    S6.h_2.z(
                        i4.a_2.j(
                            (composer.consume(densityLocal) as Density).T(width),
                            (composer.consume(densityLocal) as Density).T(height)
                        ),
                        themeBackground.angle, colors
                    ),
                    composer.consume(shapes).b, 4
                )
            ).clipToBounds()
            composer.startReplaceableGroup(-106857585)
            // The click block is rebuilt only when onClick's flag bits, or
            // composer.changed(onClick), report a change, or on first composition. Otherwise the
            // remembered A5.m0_2 block is kept.
            val changedClick = (((changed and 0x70000) xor 0x30000) > 131072 && composer.changed(onClick)) ||
                    (changed and 0x30000) == 131072
            var cachedClick = composer.rememberedValue()
            if (changedClick || cachedClick == emptyValue) {
                cachedClick = A5.m0_2(onClick, 2)
                composer.updateRememberedValue(cachedClick)
            }
            val clickAction = cachedClick as Function0<*>
            composer.endReplaceableGroup()
            // Click handling uses the remembered interaction source and the remembered action.
            val clickableModifier = androidx.compose.foundation.a_2.f(
                backgroundModifier, interactionSource, null, false, null, clickAction, 28
            )
            composer.startReplaceableGroup(733328855)
            // The card's node places children from TopStart without propagating minimum
            // constraints (the false argument).
            val measurePolicy = n0.p_2.c(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = materializerOf(clickableModifier)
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
            (skippableUpdate as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // Covers take 85% of card height with a 0.7 aspect. A portrait card gives 156.4 by
            // 109.48, and a landscape one 238 by 166.6.
            val coverHeight = height * 0.85f
            val coverWidth = coverHeight * 0.7f
            val size = bookList.size
            // Each branch has its own group key. When the book count changes between
            // recompositions, the old arrangement's remembered state is dropped rather than reused
            // by the new one.
            if (size != 3) {
                if (size != 4) {
                    if (size != 5) {
                        // Any count other than 3, 4 or 5, including an empty list, emits an empty
                        // group and leaves a bare gradient card.
                        composer.startReplaceableGroup(1729644565)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1729364604)
                        fiveBookStack(
                            coverHeight, coverWidth, bookList, coverConfig, isExpanded, composer,
                            (changed and 0xe000) or 0x1006 or (0x70000 and (changed shr 3))
                        )
                        composer.endReplaceableGroup()
                    }
                } else {
                    composer.startReplaceableGroup(1729027603)
                    fourBookRow(
                        coverHeight, coverWidth, bookList, coverConfig, isLandscape, isExpanded, composer,
                        (changed and 0xe000) or 0x1006 or (changed and 0x380000)
                    )
                    composer.endReplaceableGroup()
                }
            } else {
                composer.startReplaceableGroup(1728727771)
                threeBookRow(
                    coverHeight, coverWidth, bookList, coverConfig, isExpanded, composer,
                    (changed and 0xe000) or 0x1006 or (0x70000 and (changed shr 3))
                )
                composer.endReplaceableGroup()
            }
            // When q_2.m's result is non-null, it gets a ThemeBackgroundComposable, with a null
            // modifier replaced by Modifier.
            val scope = q_2.m(composer, false, true, false, false)
            if (scope != null) {
                scope.updateScope(ThemeBackgroundComposable(modifier ?: empty, bookList, themeBackground, width, coverConfig, onClick, isExpanded, changed))
            }
        }

        // Three covers in a row, the first book shown in the middle.
        @JvmStatic
        fun threeBookRow(
            coverHeight: Float, coverWidth: Float, list: List<IBaseBook>, coverConfig: BoundFunctionReference?, isExpanded: Boolean,
            composer: Composer, changed: Int
        ) {
            val boxScope = androidx.compose.foundation.layout.b_2.a
            composer.startRestartGroup(576031122)
            // The vertical step between covers is 30% of coverHeight, which is 46.92 for a
            // portrait cover of 156.4.
            val step = coverHeight * 0.3f
            // Maps position to book: position 0 shows list[1], position 1 shows list[0], and
            // position 2 shows list[2]. The list must have two or three entries, because one entry
            // fails at list.get(1) and four fail at order.get(3).
            val order = listOf(1, 0, 2)
            val topOrigin = TransformOrigin(T0.L_2.h(0.5f, 0.0f))
            val centerOrigin = TransformOrigin(T0.L_2.h(0.5f, 0.5f))
            // Origins at (0.5, 0), (0.5, 0.5) and (0.5, 1), passed whole to each cover's
            // PagerPageLayerBlock along with its index.
            val origins = listOf(topOrigin, centerOrigin, TransformOrigin(T0.L_2.h(0.5f, 1.0f)))
            // Same targets as the other arrangements: 1.05 when expanded, otherwise 1.0.
            val scale = i0.h_2.b(
                if (isExpanded) 1.05f else 1.0f,
                if (isExpanded) l_2.K(0, 7) else l_2.K(0, 5), "", composer, 3072, 20
            )
            val empty = Modifier
            val rowModifier = androidx.compose.foundation.layout.c.z(
                androidx.compose.foundation.layout.c.f(boxScope.a(empty, Alignment.Center), 1.0f), null, true, 1
            )
            composer.startReplaceableGroup(693286680)
            val measurePolicy = a0_2.a(Arrangement.Start, Alignment.Top, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val skippableUpdate = materializerOf(rowModifier)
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
            (skippableUpdate as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(1274383007)
            // The offset index × step - step gives -46.92, 0 and 46.92 in the portrait example.
            // Width and height are multiplied by the current scale, so an expanded cover is
            // 114.954 wide (109.48 × 1.05). Each cover also gets 0.1 × coverWidth (10.948) through
            // a_2.l.
            list.forEachIndexed { index, _ ->
                G.c.k(
                    androidx.compose.ui.graphics.a_2.a(
                        androidx.compose.foundation.layout.a_2.l(empty, 0.1f * coverWidth),
                        PagerPageLayerBlock(origins, index, index * step + -step, scale)
                    ),
                    list.get(order.get(index)),
                    (scale.getValue() as Number).toFloat() * coverWidth,
                    (scale.getValue() as Number).toFloat() * coverHeight,
                    coverConfig, composer, (changed and 0xe000) or 0x40, 0
                )
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Tag 1 sets this registration apart from fiveBookStack's, which uses the same
                // class with tag 0.
                scope.updateScope(SectionContentComposable(coverHeight, coverWidth, list, coverConfig, isExpanded, changed, 1))
            }
        }
    }
}
