/*
 * Drawing callbacks that share one captured colour, with kind picking the branch. Kinds 7 and
 * above cast their single argument to DrawScope and issue one or more draw calls. Kind 5 reads its
 * argument as Q0.c and builds a colour filter that depends on the platform version, and kind 6
 * reads it as n1.j_2. Branches 6 and above return Unit explicitly.
 */
package app.bookshelf.ui

import android.graphics.DashPathEffect
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.graphics.drawscope.DrawScope
import T0.a
import T0.b
import T0.d
import S0.a
import S0.b
import S0.d
import n1.d
import C1.T

// Drawing lambdas sharing one colour; [kind] selects what is drawn.
class CanvasDrawLambda(
    val kind: Int, val color: Long
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Kinds 0 to 4 make the same call with only the colour and do not use the argument.
            0 -> p0.d_2(color)
            1 -> p0.d_2(color)
            2 -> p0.d_2(color)
            3 -> p0.d_2(color)
            4 -> p0.d_2(color)
            5 -> {
                val size = (p1 as Q0.c).a.a()
                // minDimension is half of Size.d(size): 120 gives 60. It is used both for the path
                // and for the final call.
                val minDimension = Size.d(size) / 2.0f
                val circlePath = h8.e_2.w(p1, minDimension)
                val colorFilterHolder = T0.l_2(
                    color,
                    5,
                    if (Build.VERSION.SDK_INT >= 29) T0.m_2.a.a(
                        color,
                        5
                    ) else PorterDuffColorFilter(
                        T0.L_2.x(color),
                        T0.L_2.z(5)
                    )
                )
                p1.b(
                    k0.L1_2(
                        minDimension,
                        2,
                        circlePath,
                        colorFilterHolder
                    )
                )
            }

            6 -> {
                (p1 as n1.j_2).d(x0.r_2.c, x0.q_2(v0.B_2.Cursor, color, 2, true))
                Unit
            }

            7 -> {
                val drawScope = p1 as DrawScope
                val path = Path()
                path.c(
                    Size.d(drawScope.a()),
                    0.0f
                )
                // The DashPathEffect alternates 15 on and 20 off from phase 0, and the width value
                // passed is drawScope.T(2f).
                val strokeWidth = V0.h_2(
                    drawScope.T(2f),
                    0.0f,
                    0,
                    0,
                    T0.i_2(
                        DashPathEffect(
                            floatArrayOf(15.0f, 20.0f),
                            0.0f
                        )
                    ),
                    14
                )
                L0.y_2.n(drawScope, path, color, strokeWidth, 52)
                Unit
            }

            // Kinds 8 and 9 make identical calls.
            8 -> {
                L0.y_2.h(p1 as DrawScope, color, 0.0f, 0L, null, 126)
                Unit
            }

            9 -> {
                L0.y_2.h(p1 as DrawScope, color, 0.0f, 0L, null, 126)
                Unit
            }

            // Same call as kind 8, plus an object built from drawScope.T(1f) in the slot kind 8
            // leaves null, and 110 instead of 126 as the last value.
            10 -> {
                val drawScope = p1 as DrawScope
                val stroke = V0.h_2(drawScope.T(1f), 0.0f, 0, 0, null, 30)
                L0.y_2.h(drawScope, color, 0.0f, 0L, stroke, 110)
                Unit
            }

            11 -> {
                val drawScope = p1 as DrawScope
                // Sixty iterations, i from -20 to 39. This gives x values from -200 to 390 in
                // steps of 10, each passed once with -100 and once with 550.
                for (i in -20..<40) {
                    L0.y_2.l(
                        drawScope, color, com.bumptech.glide.d_2.q(
                            (i * 10).toFloat(), -100.0f
                        ), com.bumptech.glide.d_2.q((i * 10).toFloat(), 550.0f), 2.0f, 0, 496
                    )
                }
                Unit
            }

            else -> {
                val drawScope = p1 as DrawScope
                // strokeWidth is computed once and reused for both points and for the width
                // argument.
                val strokeWidth = drawScope.T(4f)
                // Line along the bottom edge, inset by half the stroke width.
                L0.y_2.l(
                    drawScope, color,
                    com.bumptech.glide.d_2.q(0.0f, Size.b(drawScope.a()) - strokeWidth / 2),
                    com.bumptech.glide.d_2.q(
                        Size.d(drawScope.a()),
                        Size.b(drawScope.a()) - strokeWidth / 2
                    ), strokeWidth, 0, 496
                )
                Unit
            }
        }
}
