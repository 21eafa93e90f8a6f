/*
 * Composes a content lambda inside one of three wrappers chosen by mode. Mode 0 places it in a
 * top-start box padded by an inset, and mode 1 places it in a top-aligned column of fixed width
 * and padding. Any other mode reads a size from SizeDefaults and provides it through SizeLocal
 * around the content. Modes 0 and 1 spell out the layout-node steps by hand: open groups, create
 * or reuse the node, push the measure policy, locals and key hash, run the modifier materializer,
 * compose the content, then close everything in reverse order. Every mode first checks whether the
 * whole body can be skipped.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.components

import androidx.compose.runtime.Composer
import app.ordering.ComposerUpdater
import androidx.compose.runtime.SkippableUpdater
import app.ui.actions.ContentWrapperLambda
import composable.ComposableLambdas
import app.layout.Arrangements
import app.layout.BoxPolicies
import app.layout.ColumnPolicies
import app.ui.insets.InsetPadding
import ui.Alignments
import app.modifier.ModifierCompanion as EmptyModifier
import app.ui.material.SizeDefaults
import app.ui.material.SizeLocal
import app.layoutnodes.LayoutMaterializer
import app.ui.node.UiNodeSetters
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp

class ContentSlotLambda(
    val flag: Boolean,
    val content: ComposableLambda,
    val mode: Int
    ) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // Masking changed with 0xb and getting 2 means the flags report nothing changed;
                // together with composer.skipping the previous result is kept. For example,
                // changed 6 gives 6 and 0xb = 2 and may skip, while changed 4 gives 0 and always
                // composes.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The fourth argument to InsetPadding.compute is the negation of flag, so flag
                    // true passes false.
                    val modifier = EmptyModifier.INSTANCE.padding(InsetPadding.compute(0, 2, composer, !flag))
                    // Box wrapping the content
                    composer.startReplaceableGroup(733328855)
                    // The Box node is measured with TOP_START alignment and false as the second
                    // argument.
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The key hash and locals are read before the node starts, so they describe
                    // this position in the composition.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = UiNodeSetters.CONSTRUCTOR
                    val materializer = LayoutMaterializer.materializerOf(modifier)
                    composer.startReusableNode()
                    // On first insertion a new node is built from CONSTRUCTOR; on recomposition
                    // the existing node is reused, keeping the node tree in step with the slot
                    // table.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and locals are applied on every pass through
                    // ComposerUpdater.set with their matching setters.
                    ComposerUpdater.set(composer, measurePolicy, UiNodeSetters.SET_MEASURE_POLICY)
                    ComposerUpdater.set(composer, localMap, UiNodeSetters.SET_LOCAL_MAP)
                    val setKeyHash = UiNodeSetters.SET_KEY_HASH
                    // The key hash is pushed only on insertion or when the remembered hash
                    // differs. It is remembered first so the next pass can compare against it.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Content always receives 0 as its changed flags from here.
                    content.invoke(composer, 0)
                    composer.endReplaceableGroup()
                    // endNode closes the node, then the two replaceable groups close in reverse
                    // order of opening. Every start here needs exactly one matching end, or later
                    // groups would be misread.
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Width is 310 dp when flag is true and 290 dp otherwise. The 20 dp horizontal
                    // and 30 dp vertical padding then sit inside that width.
                    val modifier = EmptyModifier.INSTANCE.width((if (flag) 310.0f else 290.0f).dp).padding(horizontal = 20.0f.dp, vertical = 30.0f.dp)
                    val start = Alignments.START
                    // Column wrapping the content
                    composer.startReplaceableGroup(-483455358)
                    // Children are arranged from the top and aligned at the start edge.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = UiNodeSetters.CONSTRUCTOR
                    val materializer = LayoutMaterializer.materializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerUpdater.set(composer, measurePolicy, UiNodeSetters.SET_MEASURE_POLICY)
                    ComposerUpdater.set(composer, localMap, UiNodeSetters.SET_LOCAL_MAP)
                    val setKeyHash = UiNodeSetters.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    content.invoke(composer, 0)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val size: Float
                    // Each branch opens a group with its own key before reading the size, so
                    // toggling flag swaps groups instead of reusing the other branch's slots.
                    if (flag) {
                        composer.startReplaceableGroup(-1945695304)
                        size = SizeDefaults.expanded(composer)
                    } else {
                        composer.startReplaceableGroup(-1945695281)
                        size = SizeDefaults.compact(composer)
                    }
                    // One end call closes whichever of the two groups was opened above.
                    composer.endReplaceableGroup()
                    // The chosen size is provided as SizeLocal to a lambda created under key
                    // -1705995688 that wraps content in a ContentWrapperLambda with mode 6, and 48
                    // is passed as its flags.
                    ComposerUpdater.provide(
                        SizeLocal.INSTANCE.provides(size),
                        ComposableLambdas.create(composer, -1705995688, ContentWrapperLambda(content, 6)),
                        composer,
                        48
                    )
                }
            }
        }
    }
}
