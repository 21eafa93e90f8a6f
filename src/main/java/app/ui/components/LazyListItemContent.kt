/*
 * Composes one lazy-list item for the element at the given index of charWidths. The item is a
 * full-width column whose click goes to ItemClickLambda. The column holds the element's string
 * from scale, highlighted against text, followed by a y0.u0_2.e call colored AppColors.divider.
 * LazyColumnContent creates one instance per list and hands it to the lazy scope, which calls it
 * with each item index.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import highlight.TextHighlight
import loans.ItemClickLambda
import app.animation.ComposeSpacers
import app.theme.AppColors
import app.theme.Dimens
import y0.t3_2
import y0.v3_2
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding

class LazyListItemContent(
    val charWidths: List<Any?>,
    val variant: xc.l_2<Any?, Any?>,
    val scale: xc.l_2<Any?, Any?>,
    val secondaryAction: xc.l_2<Any?, Any?>,
    val focus: R0.n,
    val sides: xc.a_2<Unit>,
    val text: String,
    val bgColor: Long,
) : kotlin.jvm.internal.Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scopeArg as LazyItemScope
        val startResId = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // Scope bits (0xe) that the caller left unset become 4 if the item scope changed, or 2 if
        // not.
        val dirty = if ((changed and 0xe) == 0) (if (composer.changed(itemScope)) 4 else 2) or changed else changed
        // Index bits (0x70) that the caller left unset become 32 if the index changed, or 16 if
        // not. An unchanged scope and index thus give 2 or 16 = 18 in these bits.
        val checked = if ((changed and 0x70) == 0) dirty or (if (composer.changed(startResId)) 32 else 16) else dirty
        // Skips the item when nothing changed and the composer allows skipping.
        if ((checked and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The index must be below charWidths.size, which holds when the item count given to
            // the lazy scope is that size. Otherwise the lookup throws IndexOutOfBoundsException.
            val item = charWidths[startResId]
            composer.startReplaceableGroup(1325355514)
            val modifier = Modifier
            val fillWidth = modifier.fillMaxWidth(1.0f)
            val role = n1.g_2(0)
            // ItemClickLambda receives the raw element rather than the string from scale, together
            // with variant, secondaryAction, focus and sides.
            val clickableModifier = androidx.compose.foundation.a_2.g(
                fillWidth,
                false,
                role,
                ItemClickLambda(variant, scale, item, secondaryAction, focus, sides, 8),
                3,
            )
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = n0.t_2.a(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            val columnContent = materializerOf(clickableModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash)
                composer.apply(columnHash, setHash)
            }
            (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val spacing = Dimens.spacing
            val textModifier = modifier.padding(horizontal = spacing.medium, vertical = spacing.small)
            // scale must return a String for every element, or the cast throws ClassCastException.
            // The highlighted result, not a plain string, goes to t3_2.c, with bgColor as its
            // third argument.
            val content = TextHighlight.highlight(scale.invoke(item) as String, text)
            val style = (composer.consume(v3_2.b) as Typography).body1
            t3_2.c(
                content, textModifier, bgColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                style, composer, 48, 0, 131064,
            )
            // The y0.u0_2.e call sits inside the same column after the text, so every item, the
            // last included, ends with it.
            y0.u0_2.e(0.0f, 0.0f, 48, 13, AppColors.divider, composer, null)
            ComposeSpacers.endGroups(composer, false, true, false, false)
            composer.endReplaceableGroup()
        }
        return Unit
    }
}
