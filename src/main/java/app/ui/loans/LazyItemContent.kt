/*
 * Supplies four shared item bodies for lazy lists, picked by variant in invoke: a section spacer,
 * a 12 dp spacer, a centred loading row and a second section spacer. Every branch first applies
 * the same skip check. It then either emits a spacer through Spacers.Space or builds a full-width
 * row layout node by hand and puts a LoadingSpinner inside it.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.loans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import app.layout.RowPolicies.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.progress.ProgressIndicators
import app.theme.Dimens
import spacing.Spacers
import kotlin.jvm.internal.Lambda

/**
 * Fixed item contents for lazy lists; [variant] selects the spacer or loading row.
 */
class LazyItemContent(arity: Int, @JvmField val variant: Int) : Lambda<Unit>(arity),
    Function3<Any, Composer, Int, Unit> {

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (this.variant) {
            0 -> {
                // The check passes only when changed masked with 0x51 equals 16 while the composer
                // is skipping; changed 16 skips, 17 or 80 do not.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Spacers.Space(composer, Modifier.height(Dimens.Default.sectionSpacing))
                }
            }
            1 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This is the only spacer with a fixed height rather than a value from
                    // Dimens.Default.
                    Spacers.Space(composer, Modifier.height(12.dp))
                }
            }
            2 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Full-width row holding the loading indicator
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val horizontalArrangement = Arrangement.Center
                    composer.startReplaceableGroup(693286680)
                    // The row centres its children horizontally and aligns them to the top.
                    val measurePolicy = rowMeasurePolicy(horizontalArrangement, Alignment.Top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val content = materializerOfWithCompositionLocalInjection(modifier)
                    composer.startReusableNode()
                    // A node is created on first insertion, and the existing one is reused on
                    // later passes.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only while inserting or when it differs from the
                    // remembered one, and it is remembered so later passes can compare.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    ProgressIndicators.LoadingSpinner(0.0f, 0.0f, 0, 15, 0L, composer, null)
                    composer.endReplaceableGroup()
                    // Each start has a matching end in reverse order: the inner group, the node,
                    // then the two outer groups. A missing or misordered end corrupts the group
                    // structure.
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Spacers.Space(composer, Modifier.height(Dimens.Default.sectionSpacing))
                }
            }
        }
    }

    /**
     * These are shared instances, each with arity 3; the last repeats the section spacing of the
     * first.
     */
    companion object {
        @JvmField
        val sectionSpacer = LazyItemContent(3, 0)

        @JvmField
        val smallSpacer = LazyItemContent(3, 1)

        @JvmField
        val loadingRow = LazyItemContent(3, 2)

        @JvmField
        val trailingSpacer = LazyItemContent(3, 3)
    }
}
