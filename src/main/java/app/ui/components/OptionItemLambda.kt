package app.ui.components

import app.ui.widgets.Widgets
import app.animation2.t3_2
import app.animation2.u3_2
import app.animation2.v3_2

class OptionItemLambda(
    private val payload: Any,
    private val enabled: Boolean,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds kind 0, so the payload is the text string.
     */
    constructor(enabled: Boolean, text: String) : this(text, enabled, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val c = p2 as A0.p_2
        // The payload type depends on kind: String for 0, a click callback for 1, and a V_2 state
        // otherwise.
        return when (kind) {
            0 -> {
                val rowScope = p1 as n0.b0_2
                val changed = (p3 as Number).toInt()
                // When bits 0xe of changed are clear, they are filled with 4 if rowScope differs
                // from the stored value and 2 otherwise.
                val dirty = if ((changed and 0xe) == 0) changed or (if (c.f(rowScope)) 4 else 2) else changed
                // Drawing is skipped only when the masked bits equal 18 and c.D() is true.
                if ((dirty and 0x5b) == 18 && c.D()) {
                    c.P()
                } else {
                    val color = (c.k(y0.g0_2.a) as y0.e0_2).g()
                    // Text style depends on the enabled flag
                    val style = if (enabled) {
                        c.V(-706604914)
                        (c.k(v3_2.b) as u3_2).g
                    } else {
                        c.V(-706603634)
                        (c.k(v3_2.b) as u3_2).h
                    }
                    c.r(false)
                    val modifier = rowScope.a(androidx.compose.foundation.layout.a_2.n(N0.j_2.a, 10f, 0.0f, 2), 2.0f, true)
                    t3_2.b(
                        payload as String, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, c, 0, 0, 65528
                    )
                }
                Unit
            }
            1 -> {
                val changed = (p3 as Number).toInt()
                // The kind 1 skip rule uses mask 0x51 and expects 16.
                if ((changed and 0x51) == 16 && c.D()) {
                    c.P()
                } else {
                    val label = Widgets.string(2131887309, c)
                    TextActionButton(payload as () -> Unit, null, label, enabled, null, false, false, c, 0, 114)
                }
                Unit
            }
            else -> {
                val modifier = p1 as N0.m_2
                c.V(-196777734)
                val color = (c.k(x0.I_2.a) as x0.H_2).a
                c.V(-433018279)
                val state = payload as app.home.compose.V_2
                val invalid = c.e(color) or c.h(state) or c.g(enabled)
                // Remembered draw block, rebuilt when its inputs change
                var drawBlock = c.L()
                // The draw block is rebuilt when color, state or enabled changed, or when nothing
                // is stored yet.
                if (invalid || drawBlock == A0.k.a) {
                    drawBlock = x0.a_2(color, state, enabled)
                    c.g0(drawBlock)
                }
                val onDraw = drawBlock as (Any?) -> Unit
                // These two r(false) calls close the groups opened by the two V calls above,
                // innermost first.
                c.r(false)
                val drawn = androidx.compose.ui.draw.a_2.b(modifier, onDraw)
                c.r(false)
                drawn
            }
        }
    }
}
