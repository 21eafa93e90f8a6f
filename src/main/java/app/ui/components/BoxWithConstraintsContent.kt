package app.ui.components

import app.search.ui.GroupOverviewContent
import kotlin.jvm.internal.Lambda
import app.animation2.t3_2
import app.animation2.u3_2
import app.animation2.v3_2

internal class BoxWithConstraintsContent(private val labelState: A0.e0_2<Int>, private val groupRef: kotlin.jvm.internal.G_2, private val count: Int, private val widthState: A0.e0_2<*>, private val heightState: A0.e0_2<*>, private val positionState: A0.e0_2<*>, private val onLayout: Function1<*, *>
) : Lambda<Unit>(3), Function3<n0.s_2, A0.p_2, Int, Unit> {
    override fun invoke(scope: n0.s_2, composer: A0.p_2, p2: Int) {
        // Infers whether scope changed when the caller left its bits unset: 4 means changed, 2
        // means unchanged.
        val changed = if ((p2 and 0xe) == 0) p2 or (if (composer.f(scope)) 4 else 2) else p2
        // Skips all emission when the composer allows skipping and the changed bits show nothing
        // relevant changed.
        if ((changed and 0x5b) == 18 && composer.D()) {
            composer.P()
        } else {
            val base = N0.j_2.a
            val center = N0.a_2.e
            val boxModifier = androidx.compose.foundation.layout.b_2.a.a(base, center)
            val horizontalAlignment = N0.a_2.e0
            // column holding the count and its caption
            composer.V(-483455358)
            val measurePolicy = n0.t_2.a(n0.j_2.c, horizontalAlignment, composer)
            composer.V(-1323940314)
            val keyHash = composer.P
            val localMap = composer.n()
            val factory = i1.i_2.b
            val columnContent = util.delegate.W_2.j(boxModifier)
            composer.Y()
            // On first composition the node is created through the factory; otherwise the existing
            // node is reused.
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.r_2.T(composer, measurePolicy, i1.i_2.f)
            A0.r_2.T(composer, localMap, i1.i_2.e)
            val setKeyHash = i1.i_2.h
            // The key hash is written only on insertion or when it differs from the stored one,
            // which avoids needless updates.
            if (composer.O || composer.L() != keyHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(keyHash, composer, keyHash, setKeyHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, columnContent, A0.K0_2(composer), composer, 2058660585)
            val text = labelState.value.toString()
            val typography = v3_2.b
            val valueStyle = (composer.k(typography) as u3_2).a
            t3_2.b(text, null, (composer.k(y0.g0_2.a) as y0.e0_2).g(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, valueStyle, composer, 0, 0, 65530)
            t3_2.b(X8.r_2.I(2131887706, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.k(typography) as u3_2).d, composer, 0, 0, 65534)
            h0.c.u(composer, false, true, false, false)
            // full-width area that reacts to drag gestures
            val fullWidth = androidx.compose.foundation.layout.c.d(base, 1.0f)
            // The gesture block is keyed on Unit, so it starts once and is not restarted by
            // recomposition.
            val dragModifier = androidx.compose.foundation.layout.a_2.l(d1.w_2.a(fullWidth, Unit) {
                k0.i0_2.d(this, null, ClearSelectionAction(groupRef, count, labelState, widthState), GroupOverviewContent(this, scope, groupRef, heightState, positionState, onLayout, labelState, widthState), 5)
            }, 20)
            composer.V(-1747446020)
            // The size callback is remembered and rebuilt only when scope changes or nothing has
            // been stored yet.
            val scopeChanged = (changed and 0xe) == 4
            var callback = composer.L()
            if (scopeChanged || callback === A0.k.a) {
                callback = ScopedStateCallback(scope, labelState, 1)
                composer.g0(callback)
            }
            val onSizeChanged = callback as Function1<*, *>
            composer.r(false)
            com.bumptech.glide.d_2.j(dragModifier, onSizeChanged, composer, 0)
        }
    }
}
