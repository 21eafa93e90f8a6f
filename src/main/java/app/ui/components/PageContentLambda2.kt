package app.ui.components

import app.ui.actions.ClickLambda
import app.ui.compose.IdGenerator
import app.ui.widgets.Widgets
import app.animation2.t3_2
import app.animation2.u3_2
import app.animation2.v3_2

class PageContentLambda2(
    private val onDismiss: () -> Unit,
    private val headline: String,
    private val message: String,
    private val detail: String?,
    private val kind: Int,
) : (A0.p_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(c: A0.p_2, k: Int) {
        when (kind) {
            // Kind 0 delegates to AlertSection; any other kind builds the full layout below.
            0 -> {
                if ((k and 0xB) == 2 && c.D()) {
                    c.P()
                } else {
                    AlertSection(onDismiss, headline, message, detail, c, 0, 0)
                }
            }
            else -> {
                if ((k and 0xB) != 2 || !c.D()) {
                    val root = N0.j_2.a
                    val fillModifier = androidx.compose.foundation.layout.c.f(root, 1.0f)

                    // Outer layout node
                    c.V(733328855)
                    val boxPolicy = n0.p_2.c(N0.a_2.a, false, c)
                    c.V(-1323940314)
                    val boxKeyHash = c.P
                    val boxLocals = c.n()
                    val nodeFactory = i1.i_2.b
                    val boxContent = util.delegate.W_2.j(fillModifier)
                    c.Y()
                    // A new node is created only while c.O is set; otherwise the existing one is
                    // reused.
                    if (c.O) {
                        c.m(nodeFactory)
                    } else {
                        c.j0()
                    }
                    val setPolicy = i1.i_2.f
                    A0.r_2.T(c, boxPolicy, setPolicy)
                    val setLocals = i1.i_2.e
                    A0.r_2.T(c, boxLocals, setLocals)
                    val setKeyHash = i1.i_2.h
                    // The key hash is written when the node is new or the stored value no longer
                    // matches.
                    if (c.O || c.L() != boxKeyHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(boxKeyHash, c, boxKeyHash, setKeyHash)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, boxContent, A0.K0_2(c), c, 2058660585)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val alignedModifier = boxScope.a(root, N0.a_2.c)
                    val outerGap = 40f
                    val innerGap = 20f
                    // The icon button is aligned with N0.a_2.c and padded by 40 and 20 on two
                    // sides.
                    val buttonModifier = androidx.compose.foundation.layout.a_2.p(alignedModifier, 0.0f, outerGap, innerGap, 0.0f, 9)

                    // Icon button that invokes the dismiss callback
                    c.V(-263753905)
                    val onDismiss = this.onDismiss
                    val dismissChanged = c.f(onDismiss)
                    var rememberedIconClick = c.L()
                    val empty = A0.k.a
                    // The click lambda is rebuilt only when onDismiss changes or no value is
                    // stored yet.
                    if (dismissChanged || rememberedIconClick == empty) {
                        rememberedIconClick = ClickLambda(onDismiss, 19)
                        c.g0(rememberedIconClick)
                    }
                    val onIconClick = rememberedIconClick as () -> Unit
                    c.r(false)
                    app.animation2.U0_2.a(onIconClick, buttonModifier, false, null, ComponentLambdas.iconButtonContent, c, 24576, 12)

                    // Inner column with image, texts and the action button
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.c.d(boxScope.a(root, N0.a_2.b), 1.0f), 0.0f, -40f, 1
                        ),
                        innerGap, outerGap
                    )
                    val horizontal = N0.a_2.e0
                    val arrangement = n0.j_2.e
                    c.V(-483455358)
                    val columnPolicy = n0.t_2.a(arrangement, horizontal, c)
                    c.V(-1323940314)
                    val columnKeyHash = c.P
                    val columnLocals = c.n()
                    val columnContent = util.delegate.W_2.j(columnModifier)
                    c.Y()
                    if (c.O) {
                        c.m(nodeFactory)
                    } else {
                        c.j0()
                    }
                    A0.r_2.T(c, columnPolicy, setPolicy)
                    A0.r_2.T(c, columnLocals, setLocals)
                    if (c.O || c.L() != columnKeyHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(columnKeyHash, c, columnKeyHash, setKeyHash)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, columnContent, A0.K0_2(c), c, 2058660585)
                    IdGenerator.Image(W.e_2.y0(2131231235, c), null, null, null, null, 0.0f, null, c, 56, 124)
                    sd.a_2.i(c, androidx.compose.foundation.layout.c.h(root, 36f))
                    val typography = v3_2.b
                    val headlineStyle = (c.k(typography) as u3_2).b
                    t3_2.b(
                        headline, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headlineStyle, c, 0,
                        0, 65534
                    )
                    sd.a_2.i(c, androidx.compose.foundation.layout.c.h(root, 10f))
                    val messageStyle = (c.k(typography) as u3_2).h
                    val centered = A1.i_2(3)
                    t3_2.b(
                        message, null, 0L, 0L, null, null, null, 0L, null, centered, 0L, 0, false, 0, 0, null, messageStyle, c, 0, 0,
                        65022
                    )
                    val sectionGap = 24f
                    sd.a_2.i(c, androidx.compose.foundation.layout.c.h(root, sectionGap))
                    // This group wraps the optional detail so the group structure is the same
                    // whether or not detail is null.
                    c.V(-961185415)
                    val detail = this.detail
                    // A null detail drops both its text and the 24 gap that follows it.
                    if (detail != null) {
                        val detailStyle = (c.k(typography) as u3_2).g
                        t3_2.b(
                            detail, null, 0L, 0L, null, null, null, 0L, null, A1.i_2(3), 0L, 0, false, 0, 0,
                            null, detailStyle, c, 0, 0, 65022
                        )
                        sd.a_2.i(c, androidx.compose.foundation.layout.c.h(root, sectionGap))
                    }
                    c.r(false)
                    // The bottom button gets its own remembered lambda with id 20, separate from
                    // the icon button's id 19.
                    val buttonText = Widgets.string(2131887292, c)
                    c.V(-961172338)
                    val buttonChanged = c.f(onDismiss)
                    var rememberedButtonClick = c.L()
                    if (buttonChanged || rememberedButtonClick == empty) {
                        rememberedButtonClick = ClickLambda(onDismiss, 20)
                        c.g0(rememberedButtonClick)
                    }
                    val onButtonClick = rememberedButtonClick as () -> Unit
                    c.r(false)
                    Widgets.ActionButton(
                        buttonText, null, null, 0L, null, false, null, null, onButtonClick, false, false, null, null, null,
                        false, false, false, null, c, 0, 0, 261886
                    )
                    // The two calls close the column and then the outer box, matching the order
                    // they were opened.
                    h0.c.u(c, false, true, false, false)
                    h0.c.u(c, false, true, false, false)
                } else c.P()
            }
        }
    }
}
