/*
 * Acts as a one-argument function whose behaviour is fixed by kind: kind 2 places a lazy list's
 * measured items, kind 3 draws content and then a path, and every other kind builds an input node.
 * The four-argument constructor always makes kind 5. The slots subject, primary, secondary and
 * flag hold different values per kind, and invoke casts them back, so each construction must put
 * values where its kind's branch expects them.
 */
package app.bookshelf.ui

import condition.Condition
import androidx.compose.ui.unit.Density
import graphics.DrawBrush
import graphics.DrawPath
import interaction.Interactions
import androidx.compose.ui.layout.Placeable.PlacementScope
import lazylist.MeasuredItem
import paint.Drawing
import androidx.compose.runtime.MutableState
import textinput.InputDefaults
import textinput.InputNode
import textinput.InputState
import androidx.compose.ui.graphics.drawscope.DrawTransform

/**
 * The library lambdas R8 merged into ShelfRowLambda (kinds 2, 3 and the input-node kind 5): lazy
 * list item placement, a mirrored path drawing and a text input node; kept apart from the app's
 * own shelf rows.
 */
class ShelfRowLayoutLambda(
    val kind: Int,
    val subject: Any?,
    val primary: Any?,
    val secondary: Any?,
    val flag: Boolean
) : Function1<Any?, Any?> {

    /**
     * Fills the kind-5 slots: density goes to subject, interactions to primary and onChange to
     * secondary, which the last branch of invoke reads back.
     */
    constructor(density: Density?, interactions: Interactions?, onChange: Function1<*, *>?, flag: Boolean) :
        this(5, density, interactions, onChange, flag)

    override fun invoke(arg: Any?): Any? {
        var i = 0
        when (kind) {
            // Places every item of subject except primary, in list order, then places primary last
            // so it is drawn above the rest; for list [a, b, c] with primary b the order is a, c,
            // b. A null primary leaves every item placed once, and a primary not in the list is
            // placed in addition.
            2 -> {
                val scope = arg as PlacementScope
                val list = subject as ArrayList<*>
                val size = list.size
                var current: MeasuredItem?
                while (true) {
                    current = primary as MeasuredItem?
                    if (i >= size) {
                        break
                    }
                    val item = list[i] as MeasuredItem
                    if (item !== current) {
                        item.place(scope, flag)
                    }
                    i++
                }
                // Reading the value of secondary just after this makes the placement block observe
                // that state, so a change to it re-runs placement.
                current?.place(scope, flag)
                (secondary as MutableState<*>).value
                return Unit
            }

            3 -> {
                val scope = arg as NodeDrawScopeAlias
                // Content is drawn first so that the path lands on top of it, and the path is
                // drawn only while the condition returns true.
                scope.drawContent()
                if ((subject as Condition).invoke() as Boolean) {
                    val path = primary as DrawPath?
                    val brush = secondary as DrawBrush?
                    if (flag) {
                        // Draw mirrored horizontally around the center
                        val canvasScope = scope.canvasScope
                        val center = canvasScope.center()
                        val context = canvasScope.drawContext
                        val size = context.size()
                        // Saving the canvas before the flip and restoring it afterwards limits the
                        // mirror to this one path, and the size captured just before is written
                        // back at the end.
                        context.canvas().save()
                        (context.transform as DrawTransform).scale(-1.0f, 1.0f, center)
                        Drawing.drawPath(scope, path, brush, 46)
                        context.canvas().restore()
                        context.setSize(size)
                    } else {
                        Drawing.drawPath(scope, path, brush, 46)
                    }
                }
                return Unit
            }

            else -> {
                // Any kind other than 2 and 3 lands here: arg supplies the InputState, the node
                // gets primary's interactions, flag and secondary's callback, and subject's
                // density is set after construction.
                val state = arg as InputState
                val defaultSize = InputDefaults.defaultSize
                val interactions = primary as Interactions?
                val onChange = secondary as Function1<*, *>?
                val node = InputNode(state, interactions, flag, onChange)
                node.density = subject as Density?
                return node
            }
        }
    }
}

private typealias NodeDrawScopeAlias = node.NodeDrawScope
