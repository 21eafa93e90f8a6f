package app.ui.components

import highlight.TextHighlight
import loans.ItemClickLambda
import slots.GroupHelper
import theme.AppColors
import theme.Dimens
import app.animation2.t3_2
import app.animation2.u3_2
import app.animation2.v3_2

/**
 * Item content for a lazy list. It draws the entry at the given index as a full-width clickable
 * row with highlighted text and a divider below it.
 */
class LazyListItemContent(
    val charWidths: List<Any?>,
    val variant: xc.l_2<Any?, Any?>,
    val scale: xc.l_2<Any?, Any?>,
    val secondaryAction: xc.l_2<Any?, Any?>,
    val focus: R0.n,
    val sides: xc.a_2<kc.s_2>,
    val text: String,
    val bgColor: Long,
) : kotlin.jvm.internal.o_2(4), xc.r_2<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scopeArg as androidx.compose.foundation.lazy.b_2
        val startResId = (indexArg as Number).toInt()
        val composer = composerArg as A0.p_2
        val changed = (changedArg as Number).toInt()
        // The bits for the item scope (0xe) and for the index (0x70) are filled in separately,
        // each only when the caller left them unset.
        val dirty = if ((changed and 0xe) == 0) (if (composer.f(itemScope)) 4 else 2) or changed else changed
        val checked = if ((changed and 0x70) == 0) dirty or (if (composer.d(startResId)) 32 else 16) else dirty
        // Skips the item when nothing changed and the composer allows skipping.
        if ((checked and 0x2db) == 146 && composer.D()) {
            composer.P()
        } else {
            // The index must lie inside charWidths, or the list lookup throws.
            val item = charWidths[startResId]
            composer.V(1325355514)
            val modifier = N0.j_2.a
            val fillWidth = androidx.compose.foundation.layout.c.f(modifier, 1.0f)
            val role = n1.g_2(0)
            val clickableModifier = androidx.compose.foundation.a_2.g(
                fillWidth,
                false,
                role,
                ItemClickLambda(variant, scale, item, secondaryAction, focus, sides, 8),
                3,
            )
            composer.V(-483455358)
            val columnPolicy = n0.t_2.a(n0.j_2.c, N0.a_2.d0, composer)
            composer.V(-1323940314)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val constructor = i1.i_2.b
            val columnContent = util.delegate.W_2.j(clickableModifier)
            composer.Y()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            A0.r_2.T(composer, columnPolicy, i1.i_2.f)
            A0.r_2.T(composer, columnLocals, i1.i_2.e)
            val setHash = i1.i_2.h
            if (composer.O || composer.L() != columnHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(columnHash, composer, columnHash, setHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, columnContent, A0.K0_2(composer), composer, 2058660585)
            val spacing = Dimens.spacing
            val textModifier = androidx.compose.foundation.layout.a_2.m(modifier, spacing.medium, spacing.small)
            // The label comes from the scale function applied to the item, cast to String, and
            // matches of text inside it are highlighted.
            val content = TextHighlight.highlight(scale.invoke(item) as String, text)
            val style = (composer.k(v3_2.b) as u3_2).i
            t3_2.c(
                content, textModifier, bgColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                style, composer, 48, 0, 131064,
            )
            y0.u0_2.e(0.0f, 0.0f, 48, 13, AppColors.divider, composer, null)
            // Closes the clickable column before the group opened for this item ends.
            GroupHelper.endGroups(composer, false, true, false, false)
            composer.r(false)
        }
        return kc.s_2.a
    }
}
