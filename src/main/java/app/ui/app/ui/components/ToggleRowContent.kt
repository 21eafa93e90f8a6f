package app.ui.components

import app.animation.ComposeSpacers
import slots.GroupHelper
import app.animation2.t3_2
import app.animation2.u3_2
import app.animation2.v3_2

/**
 * Draws a row of fixed height taken from band.size. When variant is 0 it lays out the icon, label
 * and trailing part directly. Any other variant wraps the same content, with variant 0, in a text
 * style provider.
 */
class ToggleRowContent(
    val arrangement: ToggleRowBand,
    val iconRes: Int?,
    val title: String,
    val subtitle: String,
    val value: Boolean,
    val value2: Int?,
    val onValueChange: A0.g1_2<*>,
    val backgroundColor: y0.n0_2,
    val modifier: Boolean,
    val contentPadding: Long,
    val variant: Int,
) : kotlin.jvm.internal.o_2(2), xc.p_2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as A0.p_2
                // Skips the content when nothing changed and the composer allows skipping.
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.P()
                } else {
                    val base = N0.j_2.a
                    // The base modifier is built once here and reused by every child below.
                    val baseModifier = androidx.compose.foundation.layout.a_2.s(base, 2)
                    val band = arrangement
                    val boxModifier = androidx.compose.foundation.layout.c.h(baseModifier, band.size)
                    composer.V(733328855)
                    val boxPolicy = n0.p_2.c(N0.a_2.a, false, composer)
                    composer.V(-1323940314)
                    val boxHash = composer.P
                    val boxLocals = composer.n()
                    val constructor = i1.i_2.b
                    val boxContent = util.delegate.W_2.j(boxModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = i1.i_2.f
                    A0.r_2.T(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = i1.i_2.e
                    A0.r_2.T(composer, boxLocals, setLocals)
                    val setHash = i1.i_2.h
                    if (composer.O || composer.L() != boxHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(boxHash, composer, boxHash, setHash)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, boxContent, A0.K0_2(composer), composer,
                            2058660585)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // Without an explicit icon, a set state shows a fixed drawable.
                    val toggleRes: Int? = iconRes ?: if (onValueChange.value as Boolean) 2131231221 else null
                    composer.V(185420156)
                    val centerStart = N0.a_2.d
                    val colors = backgroundColor
                    val size = band.size
                    val isEnabled = modifier
                    if (toggleRes != null) {
                        val iconModifier = boxScope.a(androidx.compose.foundation.layout.c.m(base, size), centerStart)
                        val painter = W.e_2.y0(toggleRes, composer)
                        val tint: Long
                        // A single specific drawable uses the local content color combined with
                        // the alpha from the composition local, and every other drawable takes the
                        // enabled-dependent tint from colors.
                        if (toggleRes != 2131231275) {
                            composer.V(-1711046100)
                            tint = (colors.b(isEnabled, composer).value as T0.s_2).a
                            composer.r(false)
                        } else {
                            composer.V(1607377679)
                            val contentColor = (composer.k(y0.m0_2.a) as T0.s_2).a
                            tint = T0.s_2.b((composer.k(y0.l0_2.a) as Number).toFloat(), contentColor)
                            composer.r(false)
                        }
                        app.animation2.V0_2.a(painter, null, iconModifier, tint, composer, 56, 0)
                    }
                    // The group opened before the icon check is closed whether or not an icon was
                    // drawn.
                    composer.r(false)
                    val labelModifier = boxScope.a(androidx.compose.foundation.layout.a_2.j(base, size, 0.0f, 2), centerStart)
                    // An empty title makes the row fall back to the subtitle.
                    val maxWidth = if (title.isEmpty()) subtitle else title
                    val small = ToggleRowBand.Small
                    // In the Small band the text is 14 sp with a weight of 300, and in every other
                    // band it is 16 sp with the default weight.
                    t3_2.b(
                        maxWidth, labelModifier, 0L, S6.o_2.I(if (band == small) 14 else 16), null,
                        if (band == small) u1.y_2(300) else null, null, 0L, null, A1.i_2(1), 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 130516,
                    )
                    val centerEnd = N0.a_2.f
                    // When value is true a loading indicator sized at half the band replaces any
                    // trailing icon.
                    if (value) {
                        composer.V(1454340508)
                        val endModifier = boxScope.a(androidx.compose.foundation.layout.c.m(base, size), centerEnd)
                        val center = N0.a_2.e
                        composer.V(733328855)
                        val endPolicy = n0.p_2.c(center, false, composer)
                        composer.V(-1323940314)
                        val endHash = composer.P
                        val endLocals = composer.n()
                        val endContent = util.delegate.W_2.j(endModifier)
                        composer.Y()
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.j0()
                        }
                        A0.r_2.T(composer, endPolicy, setMeasurePolicy)
                        A0.r_2.T(composer, endLocals, setLocals)
                        if (composer.O || composer.L() != endHash) {
                            com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(endHash, composer, endHash, setHash)
                        }
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, endContent, A0.K0_2(composer), composer,
                                2058660585)
                        ComposeSpacers.LoadingIndicator(size / 2, 0.0f, 0, 9, contentPadding, composer, null)
                        GroupHelper.endGroups(composer, false, true, false, false)
                        composer.r(false)
                    } else {
                        composer.V(1454890200)
                        val trailing = value2
                        if (trailing != null) {
                            val trailingModifier = boxScope.a(androidx.compose.foundation.layout.c.m(base, size), centerEnd)
                            app.animation2.V0_2.a(
                                W.e_2.y0(trailing, composer), null, trailingModifier,
                                (colors.b(isEnabled, composer).value as T0.s_2).a, composer, 56, 0,
                            )
                        }
                        composer.r(false)
                    }
                    GroupHelper.endGroups(composer, false, true, false, false)
                }
                return kc.s_2.a
            }
            else -> {
                val composer = composerArg as A0.p_2
                // Applies the same skip rule as variant 0, where 2 means the parameters are
                // unchanged.
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.P()
                } else {
                    val bodyStyle = (composer.k(v3_2.b) as u3_2).k
                    t3_2.a(
                        bodyStyle,
                        I0.f_2.b(
                            composer,
                            1540617200,
                            ToggleRowContent(
                                arrangement, iconRes, title, subtitle, value, value2, onValueChange,
                                backgroundColor, modifier, contentPadding, 0,
                            ),
                        ),
                        composer,
                        48,
                    )
                }
                return kc.s_2.a
            }
        }
    }
}
