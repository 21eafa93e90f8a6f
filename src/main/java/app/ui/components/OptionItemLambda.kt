/*
 * Three-argument function object whose kind picks one of three behaviours. Kind 0 draws the
 * payload string as row text. Kind 1 draws a text action button labelled with the
 * other_organization string, which calls the payload as its click callback. Any other kind returns
 * a modifier built from the passed modifier and a remembered draw block. The second argument is
 * cast to Composer on every call, while the first and third are read differently per kind. Kinds 0
 * and 1 return Unit, so only the last branch yields a value.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import app.ui.widgets.Widgets
import y0.t3_2
import y0.v3_2
import androidx.compose.material.Typography
import androidx.compose.runtime.Composer
import androidx.compose.material.Colors
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import n0.a
import y0.g
import com.dorbelia.library.R

class OptionItemLambda(
    private val payload: Any,
    private val enabled: Boolean,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * This constructor fixes kind 0, so the text it receives becomes the payload drawn as row
     * text.
     */
    constructor(enabled: Boolean, text: String) : this(text, enabled, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val c = p2 as Composer
        return when (kind) {
            0 -> {
                val rowScope = p1 as RowScope
                val changed = (p3 as Number).toInt()
                // When bits 0xe of changed are 0, the row scope's change state is unknown, so it
                // is checked here: 4 if changed, 2 if not. For example, changed = 0 with an
                // unchanged scope gives dirty = 2, which fails the 18 test below, so the text is
                // drawn.
                val dirty = if ((changed and 0xe) == 0) changed or (if (c.changed(rowScope)) 4 else 2) else changed
                // Drawing is skipped only when the masked bits equal 18 and c.skipping is true.
                if ((dirty and 0x5b) == 18 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val color = (c.consume(y0.g0_2.a) as Colors).g()
                    // Text style depends on the enabled flag
                    val style = if (enabled) {
                        // Each branch opens its own group key, and the single endReplaceableGroup
                        // after the if closes whichever one was opened.
                        c.startReplaceableGroup(-706604914)
                        (c.consume(v3_2.b) as Typography).subtitle1
                    } else {
                        c.startReplaceableGroup(-706603634)
                        (c.consume(v3_2.b) as Typography).subtitle2
                    }
                    c.endReplaceableGroup()
                    val modifier = rowScope.a(Modifier.padding(horizontal = 10f.dp), 2.0f, true)
                    t3_2.b(
                        payload as String, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, c, 0, 0, 65528
                    )
                }
                Unit
            }
            1 -> {
                // p1 is not read in this branch; only the change bits in p3 decide skipping.
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    val label = Widgets.string(R.string.other_organization, c)
                    // Only a payload of type () -> Unit works in this branch.
                    TextActionButton(payload as () -> Unit, null, label, enabled, null, false, false, c, 0, 114)
                }
                Unit
            }
            else -> {
                val modifier = p1 as Modifier
                // Two nested groups wrap the color read and the remembered block, and both close
                // before the result is returned.
                c.startReplaceableGroup(-196777734)
                val color = (c.consume(x0.I_2.a) as x0.H_2).a
                c.startReplaceableGroup(-433018279)
                val state = payload as app.home.compose.V_2
                // The block is rebuilt when the color changes, the payload instance changes or
                // enabled flips; the state is compared by instance.
                val invalid = c.changed(color) or c.changedInstance(state) or c.changed(enabled)
                // Remembered draw block, rebuilt when its inputs change
                var drawBlock = c.rememberedValue()
                if (invalid || drawBlock == Composer.Empty) {
                    drawBlock = x0.a_2(color, state, enabled)
                    c.updateRememberedValue(drawBlock)
                }
                val onDraw = drawBlock as (Any?) -> Unit
                c.endReplaceableGroup()
                val drawn = androidx.compose.ui.draw.a_2.b(modifier, onDraw)
                c.endReplaceableGroup()
                // Unlike the other kinds, this returns the resulting Modifier rather than Unit.
                drawn
            }
        }
    }
}
