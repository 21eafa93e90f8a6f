/*
 * Draws one of four pieces of composable content around a stored Painter, chosen by the integer
 * kind given at construction. A composer calls the single three-argument invoke with a load state
 * or layout scope, the Composer and a changed bitmask. Most branches switch on the runtime type of
 * the state. Loading, retry and error states get a hand-built top-start box holding a placeholder
 * drawable, a success state gets the stored painter, and any other state draws nothing. One branch
 * instead sizes a GifLoader.render call from the max width of a BoxWithConstraintsScope, and every
 * branch first decides from the changed bits whether it can skip.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.loans

import androidx.compose.foundation.layout.c
import app.state.ErrorState
import app.image.LoadingState
import androidx.compose.ui.graphics.painter.Painter
import app.image.RetryState
import app.image.SuccessState
import app.animation.ComposeSpacers
import app.media.GifLoader
import androidx.compose.ui.Alignment.Companion as AlignmentCompanion
import app.modifier.ModifierCompanion
import androidx.compose.runtime.CompositionLocalMap as ComposeSlotTable
import app.ordering.ComposerHelpers as ComposeUiNodeSetter
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater as ComposerUpdater
import jsonparse.AccountSetupFlow
import androidx.compose.ui.node.ComposeUiNode.Companion as ComposeUiNodeCompanion
import app.layout.BoxPolicies as BoxUtils
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import app.widget.LoadingSpinner
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.ContentScale.Companion as ContentScaleCompanion
import app.layoutnodes.LayoutMaterializer as LayoutNodeFactory
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode
import com.dorbelia.library.R

/**
 * Instances are passed where a composable lambda of three arguments is expected, so the arity 3
 * given to Lambda must match Function3 and the invoke signature.
 */
class LoadStateContent(
    @JvmField val painter: Painter,
    @JvmField val kind: Int,
) : Lambda<Unit>(3), Function3<Any, Composer, Int, Unit> {

    /**
     * loadState is untyped so that one class can serve both the state-driven branches and kind 2,
     * which needs a BoxWithConstraintsScope. changed carries the caller's bits about whether that
     * argument changed.
     */
    override fun invoke(loadState: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skip when the argument is unchanged and the composer allows skipping
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(loadState)) 4 else 2) else changed
                // Skipping needs the masked bits to equal 18, which is 16 from the caller plus the
                // 2 set above for an unchanged argument. With changed = 16 and an equal state,
                // dirty = 18, and a skipping composer bypasses the body. With changed = 0, dirty
                // is 2 or 4, so the body always runs.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (loadState is LoadingState || loadState is RetryState || loadState is ErrorState) {
                    // Each branch opens a replaceable group with its own key, so a change of state
                    // type replaces the earlier content instead of reusing its slots.
                    composer.startReplaceableGroup(355599461)
                    composer.startReplaceableGroup(733328855)
                    // The measure policy is fetched before the node starts, because the composer
                    // must read remembered slots in the same order on every pass.
                    val measureBlocks = BoxUtils.rememberMeasurePolicy(AlignmentCompanion.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The compound key hash identifies this position in the composition. It is
                    // applied to the node further down and kept as a remembered value, so a later
                    // pass can tell whether it changed.
                    val recomposer = composer.compoundKeyHash
                    val root: ComposeSlotTable = composer.currentCompositionLocalMap
                    val layoutNodeConstructor = ComposeUiNodeCompanion.Constructor
                    val factory = LayoutNodeFactory.materializerOf(ModifierCompanion.INSTANCE)
                    // From here a layout node is emitted by hand. It is created when the composer
                    // is inserting; otherwise the node already at this slot is reused and only its
                    // properties are set again.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(layoutNodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // Both setters run on every pass, whether the node was just created or reused,
                    // so a new measure policy or new locals reach an existing node.
                    ComposeUiNodeSetter.set(composer, measureBlocks, ComposeUiNodeCompanion.SetMeasurePolicy)
                    ComposeUiNodeSetter.set(composer, root, ComposeUiNodeCompanion.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNodeCompanion.SetCompositeKeyHash
                    // The key hash is applied only on insertion or when it differs from the
                    // remembered copy. The remembered value is updated first, so the next pass
                    // compares against the hash just applied.
                    if (composer.inserting || composer.rememberedValue() != recomposer) {
                        composer.updateRememberedValue(recomposer)
                        composer.apply(recomposer, keyHashSetter)
                    }
                    (factory as ComposableLambda)(ComposerUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The same placeholder resource is loaded in all three branches that handle
                    // loading, retry and error states.
                    val placeholder = AccountSetupFlow.painterResource(R.drawable.img_cover_placeholder, composer)
                    LoadingSpinner.Image(placeholder, null, c.d(ModifierCompanion.INSTANCE, 1f), null, ContentScaleCompanion.Fit, 0f, null, composer, 25016, 104)
                    // Closes the box after the placeholder. The groups and node opened above must
                    // stay balanced with the closing calls, or the composer's group nesting goes
                    // out of step.
                    ComposeSpacers.endBox(composer, false, true, false, false)
                    composer.endReplaceableGroup()
                } else if (loadState is SuccessState) {
                    composer.startReplaceableGroup(356119269)
                    LoadingSpinner.Image(painter, null, c.d(ModifierCompanion.INSTANCE, 1f), null, ContentScaleCompanion.Fit, 0f, null, composer, 25016, 104)
                    composer.endReplaceableGroup()
                } else {
                    // Any other state type still gets its own empty group, so the composition
                    // keeps a distinct slot for it and draws nothing.
                    composer.startReplaceableGroup(356472638)
                    composer.endReplaceableGroup()
                }
            }
            1 -> {
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(loadState)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (loadState is SuccessState) {
                    composer.startReplaceableGroup(-2040761957)
                    val modifier = c.u(c.h(ModifierCompanion.INSTANCE, 32), 180)
                    LoadingSpinner.Image(painter, "Library Logo", modifier, AlignmentCompanion.Center, null, 0f, null, composer, 3512, 112)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-2040385183)
                    // The empty Box gets a modifier built from the same 32 as the success branch,
                    // passed through c.q instead of c.h and c.u.
                    BoxUtils.Box(c.q(ModifierCompanion.INSTANCE, 32), composer, 6)
                    composer.endReplaceableGroup()
                }
            }
            2 -> {
                // This branch needs a BoxWithConstraintsScope. Any other argument type makes the
                // cast throw ClassCastException before the skip check runs.
                val box = loadState as BoxWithConstraintsScope
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(box)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Two sizes come from the scope's max width: one and a half times it, and the
                    // width itself. For a max width of 200.dp the call gets 300.dp and 200.dp. The
                    // painter is passed with no state check.
                    GifLoader.render(painter, true, null, box.maxWidth * 1.5f, box.maxWidth, false, "", composer, 1572920, 36)
                }
            }
            3 -> {
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(loadState)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (loadState is LoadingState || loadState is RetryState || loadState is ErrorState) {
                    composer.startReplaceableGroup(-1053024678)
                    composer.startReplaceableGroup(733328855)
                    val measureBlocks3 = BoxUtils.rememberMeasurePolicy(AlignmentCompanion.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val recomposer3 = composer.compoundKeyHash
                    val root3: ComposeSlotTable = composer.currentCompositionLocalMap
                    val layoutNodeConstructor3 = ComposeUiNodeCompanion.Constructor
                    val factory3 = LayoutNodeFactory.materializerOf(ModifierCompanion.INSTANCE)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(layoutNodeConstructor3)
                    } else {
                        composer.useNode()
                    }
                    ComposeUiNodeSetter.set(composer, measureBlocks3, ComposeUiNodeCompanion.SetMeasurePolicy)
                    ComposeUiNodeSetter.set(composer, root3, ComposeUiNodeCompanion.SetResolvedCompositionLocals)
                    val keyHashSetter3 = ComposeUiNodeCompanion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != recomposer3) {
                        composer.updateRememberedValue(recomposer3)
                        composer.apply(recomposer3, keyHashSetter3)
                    }
                    (factory3 as ComposableLambda)(ComposerUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val placeholder3 = AccountSetupFlow.painterResource(R.drawable.img_cover_placeholder, composer)
                    LoadingSpinner.Image(placeholder3, null, c.d(ModifierCompanion.INSTANCE, 1f), null, ContentScaleCompanion.Fit, 0f, null, composer, 25016, 104)
                    ComposeSpacers.endBox(composer, false, true, false, false)
                    composer.endReplaceableGroup()
                } else if (loadState is SuccessState) {
                    composer.startReplaceableGroup(-1052444296)
                    LoadingSpinner.Image(painter, null, c.d(ModifierCompanion.INSTANCE, 1f), null, ContentScaleCompanion.Fit, 0f, null, composer, 25016, 104)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-1052060051)
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                // Every kind outside 0 to 3 lands here, with the same skip rule as the other
                // branches.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(loadState)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (loadState is LoadingState || loadState is RetryState || loadState is ErrorState) {
                    composer.startReplaceableGroup(1405416495)
                    composer.startReplaceableGroup(733328855)
                    val measureBlocks2 = BoxUtils.rememberMeasurePolicy(AlignmentCompanion.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val recomposer2 = composer.compoundKeyHash
                    val root2: ComposeSlotTable = composer.currentCompositionLocalMap
                    val layoutNodeConstructor2 = ComposeUiNodeCompanion.Constructor
                    val factory2 = LayoutNodeFactory.materializerOf(ModifierCompanion.INSTANCE)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(layoutNodeConstructor2)
                    } else {
                        composer.useNode()
                    }
                    ComposeUiNodeSetter.set(composer, measureBlocks2, ComposeUiNodeCompanion.SetMeasurePolicy)
                    ComposeUiNodeSetter.set(composer, root2, ComposeUiNodeCompanion.SetResolvedCompositionLocals)
                    val keyHashSetter2 = ComposeUiNodeCompanion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != recomposer2) {
                        composer.updateRememberedValue(recomposer2)
                        composer.apply(recomposer2, keyHashSetter2)
                    }
                    (factory2 as ComposableLambda)(ComposerUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val placeholder2 = AccountSetupFlow.painterResource(R.drawable.img_cover_placeholder, composer)
                    LoadingSpinner.Image(placeholder2, null, c.d(ModifierCompanion.INSTANCE, 1f), null, ContentScaleCompanion.Fit, 0f, null, composer, 25016, 104)
                    ComposeSpacers.endBox(composer, false, true, false, false)
                    composer.endReplaceableGroup()
                } else if (loadState is SuccessState) {
                    composer.startReplaceableGroup(1405936303)
                    LoadingSpinner.Image(painter, null, c.d(ModifierCompanion.INSTANCE, 1f), null, ContentScaleCompanion.Fit, 0f, null, composer, 25016, 104)
                    composer.endReplaceableGroup()
                } else {
                    // An unknown state type leaves an empty group here too, so nothing is drawn
                    // for it.
                    composer.startReplaceableGroup(1406289672)
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
