package app.ui.components

import app.actions.ActionLambda
import app.header.ShelfHeaders
import app.view.AppColors
import kotlin.jvm.internal.Lambda
import app.animation2.t3_2
import app.animation2.u3_2
import app.animation2.v3_2

/**
 * Header content of a shelf screen. Mode 0 delegates to [ShelfHeaders.ShelfHeader];
 * mode 1 draws the header itself: icon, title, subtitle and a close button.
 */
class ShelfHeaderContent private constructor(
    @JvmField val mode: Int,
    @JvmField val onBack: () -> Unit,
    @JvmField val titleRes: Int,
    @JvmField val subtitleRes: Int?,
    @JvmField val title: String?,
    @JvmField val subtitle: String?
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * The parameter order picks the mode: resource id before the strings gives mode 0, strings
     * before the resource id gives mode 1. Swapping argument types silently changes which header
     * is drawn.
     */
    constructor(onBack: () -> Unit, titleRes: Int, subtitleRes: Int?, title: String?, subtitle: String?) :
        this(0, onBack, titleRes, subtitleRes, title, subtitle)

    constructor(onBack: () -> Unit, title: String?, titleRes: Int, subtitle: String?, subtitleRes: Int?) :
        this(1, onBack, titleRes, subtitleRes, title, subtitle)

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val composer = p1 as A0.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.P()
                } else {
                    // Mode 0 only forwards the captured values; how string and resource take
                    // priority is left to ShelfHeader.
                    val title = title
                    val subtitle = this.subtitle
                    ShelfHeaders.ShelfHeader(this.onBack, this.titleRes, subtitleRes, title, subtitle, composer, 0, 0)
                }
            }
            else -> {
                val composer = p1 as A0.p_2
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.P()
                } else {
                    // Every layout node below opens groups with V and fixed keys, and the nested
                    // h0.c.u calls close them in reverse order. Adding or removing a node without
                    // its matching close corrupts the slot table.
                    val modifier = N0.j_2.a
                    // Outer box
                    composer.V(733328855)
                    val boxPolicy = n0.p_2.c(N0.a_2.a, false, composer)
                    composer.V(-1323940314)
                    val boxHash = composer.P
                    val boxLocals = composer.n()
                    val nodeFactory = i1.i_2.b
                    val boxContent = util.delegate.W_2.j(modifier)
                    composer.Y()
                    // While inserting, a new node is created from the factory; otherwise the
                    // existing node is reused.
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = i1.i_2.f
                    A0.r_2.T(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = i1.i_2.e
                    A0.r_2.T(composer, boxLocals, setLocals)
                    val setHash = i1.i_2.h
                    // The composite hash is written again only on insert, or when the stored value
                    // differs, which avoids redundant updates on recomposition.
                    if (composer.O || composer.L() != boxHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(boxHash, composer, boxHash, setHash)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, boxContent, A0.K0_2(composer), composer,
                        2058660585)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // The row fills the box's top-start area and gets a fixed background colour
                    // and shape.
                    val rowModifier = androidx.compose.foundation.a_2.c(boxScope.a(modifier, N0.a_2.d), T0.s_2.c, T0.L_2.a)
                    // Row with icon and texts
                    composer.V(693286680)
                    val rowPolicy = n0.a0_2.a(n0.j_2.a, N0.a_2.a0, composer)
                    composer.V(-1323940314)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowContent = util.delegate.W_2.j(rowModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    A0.r_2.T(composer, rowPolicy, setMeasurePolicy)
                    A0.r_2.T(composer, rowLocals, setLocals)
                    if (composer.O || composer.L() != rowHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(rowHash, composer, rowHash, setHash)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, rowContent, A0.K0_2(composer), composer,
                        2058660585)
                    // The same 10 is used as the spacer width, the icon's top padding and the
                    // column's start padding.
                    val spacing = 10f
                    sd.a_2.i(composer, androidx.compose.foundation.layout.c.u(modifier, spacing))
                    // The icon is drawn 70 wide, with only top padding.
                    app.animation2.V0_2.a(W.e_2.y0(2131231285, composer), null,
                        androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c.q(modifier, 70f),
                            0.0F, spacing, 0.0F, 0.0F, 13), 0L, composer, 440, 8)
                    // The 60 end padding keeps the texts clear of the close button, which is
                    // placed over the row.
                    val columnModifier = androidx.compose.foundation.layout.a_2.p(modifier, spacing, 0.0F, 60f, 0.0F, 10)
                    // Column with title and subtitle
                    composer.V(-483455358)
                    val columnPolicy = n0.t_2.a(n0.j_2.c, N0.a_2.d0, composer)
                    composer.V(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnContent = util.delegate.W_2.j(columnModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    A0.r_2.T(composer, columnPolicy, setMeasurePolicy)
                    A0.r_2.T(composer, columnLocals, setLocals)
                    if (composer.O || composer.L() != columnHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(columnHash, composer, columnHash, setHash)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, columnContent, A0.K0_2(composer), composer,
                        2058660585)
                    composer.V(1593240792)
                    val title = title
                    // A non-null title string wins over titleRes; the resource is resolved only
                    // when no string was given.
                    val titleText = title ?: X8.r_2.I(this.titleRes, composer)
                    composer.r(false)
                    val typographyLocal = v3_2.b
                    val titleStyle = (composer.k(typographyLocal) as u3_2).e
                    val textColor = AppColors.contentColor
                    t3_2.b(titleText, androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, 20f, 0.0F, 0.0F, 13), textColor, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 432, 0, 65528)
                    composer.V(1593249994)
                    // The order is subtitle string, then subtitleRes, then empty. When neither is
                    // set, an empty Text is still laid out, so its 8 top and 16 bottom padding
                    // still take up space.
                    var subtitle = this.subtitle
                    if (subtitle == null) {
                        val subtitleRes = subtitleRes
                        subtitle = if (subtitleRes == null) {
                            null
                        } else {
                            X8.r_2.I(subtitleRes, composer)
                        }
                    }
                    composer.r(false)
                    val subtitleText = subtitle ?: ""
                    val subtitleStyle = (composer.k(typographyLocal) as u3_2).j
                    t3_2.b(subtitleText, androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, 8f, 0.0F, 16f, 5), textColor, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 432, 0, 65528)
                    // These two calls close the column and then the row; the last one after the
                    // button closes the box.
                    h0.c.u(composer, false, true, false, false)
                    h0.c.u(composer, false, true, false, false)
                    // Close button in the corner of the box
                    val buttonModifier = boxScope.a(modifier, N0.a_2.c)
                    composer.V(-236182774)
                    val onBack = this.onBack
                    // The click wrapper is cached and rebuilt only when onBack changes, or on
                    // first composition when the slot is still empty, so recomposition keeps the
                    // same instance.
                    val changed = composer.f(onBack)
                    var remembered = composer.L()
                    if (changed || remembered === A0.k.a) {
                        remembered = ActionLambda(onBack, 27)
                        composer.g0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as () -> Unit
                    composer.r(false)
                    // The button is aligned to the box's top end, over the row drawn earlier.
                    app.animation2.U0_2.a(onClick, buttonModifier, false, null, ResourceProviderHandle.iconButtonContent, composer, 24576, 12)
                    h0.c.u(composer, false, true, false, false)
                }
            }
        }
    }
}
