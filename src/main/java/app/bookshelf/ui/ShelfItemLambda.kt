/*
 * Provides the fixed, argument-free items placed in the bookshelf lists and grids. Seven shared
 * instances differ only in kind. Kinds 1 to 5 each emit a single spacer with a different modifier.
 * Kind 0, and every other kind including 6, builds a centered row node by hand through the
 * Composer, with the steps Compose needs to insert a node or reuse it on recomposition, and places
 * one inner call inside it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.bookshelf.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection
import androidx.compose.ui.node.ComposeUiNode
import app.animation.ComposeSpacers
import app.theme.AppColors
import app.theme.Dimens
import spacing.Spacers
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import app.layout.RowPolicies.rowMeasurePolicy
import androidx.compose.ui.Alignment

/**
 * Item content shared by the bookshelf lists and grids; [kind] selects which item is emitted.
 */
class ShelfItemLambda(
    val kind: Int,
) : Function3<Any, Composer, Int, Unit> {
    /**
     * command is never read; output depends only on kind and the composer. Every branch first
     * applies the same skip test to commandId.
     */
    override fun invoke(
        command: Any,
        composer: Composer,
        commandId: Int,
    ) {
        // Kinds 0 and 6 differ only in the row's top padding value: 40f for kind 0 and
        // Dimens.spacingLarge for kind 6.
        when (kind) {
            0 -> {
                // Example: commandId 16 gives 16 and 0x51 = 16, so a skipping composer jumps to
                // the group end. commandId 17 gives 17 and 0x51 = 17, and commandId 0 gives 0, so
                // both emit.
                if ((commandId and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c.d(Modifier, 1f),
                        0f,
                        40f,
                        0f,
                        0f,
                        13,
                    )
                    val horizontalArrangement = Arrangement.Center
                    // Group keys identify these groups across recompositions. They must stay the
                    // same between runs, and every started group and node must be ended in reverse
                    // order.
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = rowMeasurePolicy(horizontalArrangement, Alignment.Top, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    // The compound key hash and the current locals are read before the node is
                    // started, then attached to it below.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippableUpdate = materializerOfWithCompositionLocalInjection(modifier)
                    composer.startReusableNode()
                    // On the first composition a new ComposeUiNode is created; on later ones the
                    // existing node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and locals are set through Updater on every run. The key
                    // hash is applied only when inserting or when the remembered hash differs,
                    // which avoids reapplying an unchanged value.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    (skippableUpdate as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // The row's children are emitted inside this group, after the materialized
                    // modifier has been applied to the node.
                    composer.startReplaceableGroup(2058660585)
                    Ya.b_2.n(0f, 0f, 384, 11, AppColors.loadingContent, composer, null)
                    ComposeSpacers.end(composer, false, true, false, false)
                }
            }
            1 -> {
                if ((commandId and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 1 passes Dimens.spacingMedium with 0f and 2 to its modifier.
                    Spacers.spacer(
                        composer,
                        androidx.compose.foundation.layout.c.j(Modifier, Dimens.spacingMedium, 0f, 2),
                    )
                }
            }
            2 -> {
                if ((commandId and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 2 uses a literal 16f, while kinds 3 and 4 use the Dimens.spacingSmall
                    // and Dimens.spacingMedium values.
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c.u(Modifier, 16f))
                }
            }
            3 -> {
                if ((commandId and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Spacers.spacer(
                        composer,
                        androidx.compose.foundation.layout.c.u(Modifier, Dimens.spacingSmall),
                    )
                }
            }
            4 -> {
                if ((commandId and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Spacers.spacer(
                        composer,
                        androidx.compose.foundation.layout.c.u(Modifier, Dimens.spacingMedium),
                    )
                }
            }
            5 -> {
                if ((commandId and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 5 is the only spacer using 64f, through a different modifier call from
                    // kinds 2 to 4.
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c.h(Modifier, 64f))
                }
            }
            else -> {
                // Reached for kind 6 and for any kind outside 0 to 5.
                if ((commandId and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same row setup as kind 0; only the top padding argument differs.
                    val modifier = androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c.d(Modifier, 1f),
                        0f,
                        Dimens.spacingLarge,
                        0f,
                        0f,
                        13,
                    )
                    val horizontalArrangement = Arrangement.Center
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = rowMeasurePolicy(horizontalArrangement, Alignment.Top, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val skippableUpdate = materializerOfWithCompositionLocalInjection(modifier)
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
                    Ya.b_2.n(0f, 0f, 384, 11, AppColors.loadingContent, composer, null)
                    ComposeSpacers.end(composer, false, true, false, false)
                }
            }
        }
    }

    companion object {
        @JvmField
        val SectionHeaderItem = ShelfItemLambda(0)

        @JvmField
        val SpacerMediumItem = ShelfItemLambda(1)

        @JvmField
        val SpacerSmallItem = ShelfItemLambda(2)

        @JvmField
        val SpacerLargeItem = ShelfItemLambda(3)

        @JvmField
        val SpacerCompactItem = ShelfItemLambda(4)

        @JvmField
        val SpacerWideItem = ShelfItemLambda(5)

        /**
         * Kind 6 has no branch of its own and renders through the else path.
         */
        @JvmField
        val LoadingFooterItem = ShelfItemLambda(6)
    }
}
