package app.ui.components

import measure.LayoutUtils
import slots.GroupHelper
import theme.AppColors
import theme.Dimens
import app.animation2.t3_2
import app.animation2.u3_2
import app.animation2.v3_2

/**
 * Composable body for a column holding a text header, a row of placeholder boxes, optional enable
 * state content, an optional title and an optional clickable description. Despite its name,
 * reverseLayout is used as the width of each placeholder box and x as its height.
 */
class LabeledTextBlock(
    val reverseLayout: Float,
    val x: Float,
    val text: String,
    val enabled: Boolean,
    val title: String?,
    val description: String?,
    val innerHorizontalPadding: Float,
    val onClick: xc.a_2<kc.s_2>,
) : kotlin.jvm.internal.o_2(3), xc.q_2<Any?, Any?, Any?, Any?> {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as n0.s_2
        val composer = composerArg as A0.p_2
        val changed = (changedArg as Number).toInt()
        // Records in the low bits whether the scope argument changed, 4 meaning changed and 2
        // meaning unchanged, unless the caller already supplied that state.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
        // Skips the content when nothing changed and the composer allows skipping.
        if ((dirty and 0x5b) == 18 && composer.D()) {
            composer.P()
        } else {
            val spacing = Dimens.spacing
            val dotWidth = reverseLayout
            // The start padding passed to the fitting calculation includes one box width on top of
            // the small spacing.
            val contentStartPadding = spacing.small + dotWidth
            val rowPadding = spacing.medium
            // Number of placeholder boxes that fit into the available width.
            val dotCount = LayoutUtils.fittingCount(scope, contentStartPadding, rowPadding, composer, 0)
            // Every group opened here with V, Y and the node start must be closed in the same
            // order further down, or the composer's slot table goes out of step.
            composer.V(-483455358)
            val modifier = N0.j_2.a
            val top = n0.j_2.c
            val start = N0.a_2.d0
            val columnPolicy = n0.t_2.a(top, start, composer)
            composer.V(-1323940314)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val constructor = i1.i_2.b
            val columnContent = util.delegate.W_2.j(modifier)
            composer.Y()
            // A new layout node is created only while inserting, and an existing node is reused
            // otherwise.
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = i1.i_2.f
            A0.r_2.T(composer, columnPolicy, setMeasurePolicy)
            val setLocals = i1.i_2.e
            A0.r_2.T(composer, columnLocals, setLocals)
            val setHash = i1.i_2.h
            // The compound hash is written only on insert or when it differs from the stored one,
            // which avoids a write on every recomposition.
            if (composer.O || composer.L() != columnHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(columnHash, composer, columnHash, setHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, columnContent, A0.K0_2(composer), composer, 2058660585)
            // The header row gets horizontal padding equal to the medium spacing.
            val headerModifier = androidx.compose.foundation.layout.a_2.n(modifier, rowPadding, 0.0f, 2)
            composer.V(693286680)
            val horizontalStart = n0.j_2.a
            val verticalTop = N0.a_2.a0
            val headerPolicy = n0.a0_2.a(horizontalStart, verticalTop, composer)
            composer.V(-1323940314)
            val headerHash = composer.P
            val headerLocals = composer.n()
            val headerContent = util.delegate.W_2.j(headerModifier)
            composer.Y()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            A0.r_2.T(composer, headerPolicy, setMeasurePolicy)
            A0.r_2.T(composer, headerLocals, setLocals)
            if (composer.O || composer.L() != headerHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(headerHash, composer, headerHash, setHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, headerContent, A0.K0_2(composer), composer, 2058660585)
            val bodyStyle = (composer.k(v3_2.b) as u3_2).d
            val textColor = (composer.k(y0.g0_2.a) as y0.e0_2).f()
            t3_2.b(text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530)
            // Closes the header row opened above before the spacer and the box of placeholders are
            // emitted.
            GroupHelper.endGroups(composer, false, true, false, false)
            LayoutUtils.spacer(composer, androidx.compose.foundation.layout.c.h(modifier, rowPadding))
            val dotHeight = x
            val dotsBoxModifier = androidx.compose.foundation.layout.c.h(modifier, dotHeight)
            composer.V(733328855)
            val dotsBoxPolicy = n0.p_2.c(N0.a_2.a, false, composer)
            composer.V(-1323940314)
            val dotsBoxHash = composer.P
            val dotsBoxLocals = composer.n()
            val dotsBoxContent = util.delegate.W_2.j(dotsBoxModifier)
            composer.Y()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            A0.r_2.T(composer, dotsBoxPolicy, setMeasurePolicy)
            A0.r_2.T(composer, dotsBoxLocals, setLocals)
            if (composer.O || composer.L() != dotsBoxHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(dotsBoxHash, composer, dotsBoxHash, setHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, dotsBoxContent, A0.K0_2(composer), composer, 2058660585)
            val dotsRowModifier = androidx.compose.foundation.layout.a_2.p(modifier, spacing.medium, 0.0f, 0.0f, 0.0f, 14)
            composer.V(693286680)
            val dotsRowPolicy = n0.a0_2.a(horizontalStart, verticalTop, composer)
            composer.V(-1323940314)
            val dotsRowHash = composer.P
            val dotsRowLocals = composer.n()
            val dotsRowContent = util.delegate.W_2.j(dotsRowModifier)
            composer.Y()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.j0()
            }
            A0.r_2.T(composer, dotsRowPolicy, setMeasurePolicy)
            A0.r_2.T(composer, dotsRowLocals, setLocals)
            if (composer.O || composer.L() != dotsRowHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(dotsRowHash, composer, dotsRowHash, setHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, dotsRowContent, A0.K0_2(composer), composer, 2058660585)
            composer.V(277412428)
            // One extra box is drawn beyond the fitted count, so a count of 0 still shows a single
            // box and a count of 3 shows four.
            val dots = dotCount + 1
            for (i in 0 until dots) {
                n0.p_2.a(
                    Z8.b_2.p(
                        androidx.compose.foundation.a_2.c(
                            androidx.compose.foundation.layout.c.r(modifier, dotWidth, dotHeight),
                            AppColors.placeholder,
                            T0.L_2.a,
                        ),
                        (composer.k(app.animation2.Y1_2.a) as app.animation2.X1_2).b,
                    ),
                    composer,
                    0,
                )
                // Each box is followed by a spacer of the small spacing, including the last one.
                LayoutUtils.spacer(composer, androidx.compose.foundation.layout.c.u(modifier, Dimens.spacing.small))
            }
            GroupHelper.endGroups(composer, false, false, true, false)
            composer.r(false)
            val isEnabled = enabled
            // The two flags passed here are always opposites, derived from enabled.
            com.bumptech.glide.d_2.C(null, 0.0f, 0L, null, !isEnabled, isEnabled, false, composer, 0, 79)
            composer.V(-483455358)
            val innerPolicy = n0.t_2.a(n0.j_2.c, start, composer)
            composer.V(-1323940314)
            val innerHash = composer.P
            val innerLocals = composer.n()
            val innerConstructor = i1.i_2.b
            val innerContent = util.delegate.W_2.j(modifier)
            composer.Y()
            if (composer.O) {
                composer.m(innerConstructor)
            } else {
                composer.j0()
            }
            A0.r_2.T(composer, innerPolicy, i1.i_2.f)
            A0.r_2.T(composer, innerLocals, i1.i_2.e)
            val innerSetHash = i1.i_2.h
            if (composer.O || composer.L() != innerHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(innerHash, composer, innerHash, innerSetHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, innerContent, A0.K0_2(composer), composer, 2058660585)
            composer.V(277439056)
            val message = title
            val padding = innerHorizontalPadding
            // A null title omits the text entirely, while the group opened just before it still
            // gets closed after the check.
            if (message != null) {
                val messageModifier = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.c.f(modifier, 1.0f),
                    padding,
                    Dimens.spacing.small,
                    padding,
                    0.0f,
                    8,
                )
                val messageStyle = (composer.k(v3_2.b) as u3_2).i
                t3_2.b(
                    message, messageModifier, (composer.k(y0.g0_2.a) as y0.e0_2).f(), 0L, null, null, null, 0L, null,
                    A1.i_2(3), 0L, 0, false, 0, 0, null, messageStyle, composer, 48, 0, 65016,
                )
            }
            composer.r(false)
            composer.V(277462503)
            val buttonLabel = description
            if (buttonLabel != null) {
                // The description is drawn inside the button through a remembered lambda that
                // carries the same horizontal padding as the title.
                val label = I0.f_2.b(composer, 1263796312, PaddedLabel(padding, buttonLabel, 0))
                y0.u0_2.n(onClick, null, false, null, label, composer, 805306368, 510)
            }
            // These three closing calls, together with the final r(false), undo the groups of the
            // inner column, the dots box and the outer column, in that order.
            GroupHelper.endGroups(composer, false, false, true, false)
            GroupHelper.endGroups(composer, false, false, true, false)
            GroupHelper.endGroups(composer, false, false, true, false)
            composer.r(false)
        }
        return kc.s_2.a
    }
}
