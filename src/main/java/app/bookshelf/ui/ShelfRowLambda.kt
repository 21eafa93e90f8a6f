package app.bookshelf.ui

import app.reader.ui.ReaderItemLambda
import app.ui.loans.BookClickHandler
import app.ui.loans.IndexedItemLambda
import collection.CollectionClickHandler
import condition.Condition
import androidx.compose.ui.unit.Density
import graphics.DrawBrush
import graphics.DrawPath
import interaction.Interactions
import lambdas.ComposableLambda
import androidx.compose.ui.layout.Placeable.PlacementScope
import lazylist.LazyItems
import androidx.compose.foundation.lazy.LazyListScope
import lazylist.MeasuredItem
import paint.Drawing
import placeholders.PlaceholderLambda
import recommend.RecommendComposables
import androidx.compose.runtime.MutableState
import app.bookshelf.ui.ShelfItemLambda
import textinput.InputDefaults
import textinput.InputNode
import textinput.InputState
import themes.ThemeComposables
import androidx.compose.ui.graphics.drawscope.DrawTransform

/** One callback class for several lazy-row, placement and drawing lambdas, chosen by [kind]. */
class ShelfRowLambda(
    val kind: Int,
    val subject: Any?,
    val primary: Any?,
    val secondary: Any?,
    val flag: Boolean
) : Function1<Any?, Any?> {

    /**
     * Builds the input-node variant, which is kind 5 and falls to the else branch.
     */
    constructor(density: Density?, interactions: Interactions?, onChange: Function1<*, *>?, flag: Boolean) :
        this(5, density, interactions, onChange, flag)

    constructor(list: List<*>?, primary: Any?, flag: Boolean, secondary: Any?, kind: Int) :
        this(kind, list, primary, secondary, flag)

    override fun invoke(arg: Any?): Any? {
        var i = 0
        when (kind) {
            0 -> {
                val scope = arg as LazyListScope
                // A leading item comes before the books; the book items follow it in the same row.
                LazyItems.item(scope, null, ShelfComposables.rowStart, 3)
                val list = subject as List<*>
                val size = list.size
                val contentType = IndexedItemLambda(6, list)
                val onClick = primary as BookClickHandler?
                val onLongClick = secondary as BookClickHandler?
                val itemLambda = ShelfRowItemLambda(list, flag, onClick, onLongClick)
                // One composable item per book, with content types taken from the same list.
                scope.items(size, null, contentType, ComposableLambda(itemLambda, true, -632812321))
                return Unit
            }

            1 -> {
                val scope = arg as LazyListScope
                LazyItems.item(scope, null, ThemeComposables.rowStart, 3)
                val list = subject as List<*>
                val size = list.size
                // Same layout as kind 0, but with collection click handlers and the theme row
                // start.
                val contentType = IndexedItemLambda(18, list)
                val secondaryHandler = secondary as CollectionClickHandler?
                val primaryHandler = primary as CollectionClickHandler?
                val itemLambda = ShelfRowItemLambda(list, primaryHandler, flag, secondaryHandler)
                scope.items(size, null, contentType, ComposableLambda(itemLambda, true, -632812321))
                return Unit
            }

            2 -> {
                val scope = arg as PlacementScope
                val list = subject as ArrayList<*>
                val size = list.size
                var current: MeasuredItem?
                while (true) {
                    // primary is placed after every other item, so it is skipped inside the loop
                    // and drawn last on top.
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
                // A null primary places nothing extra; the loop has already placed every listed
                // item.
                current?.place(scope, flag)
                (secondary as MutableState).value
                return Unit
            }

            3 -> {
                val scope = arg as NodeDrawScopeAlias
                scope.drawContent()
                // Content is always drawn; the path is added over it only while the condition
                // holds.
                if ((subject as Condition).invoke() as Boolean) {
                    val path = primary as DrawPath?
                    val brush = secondary as DrawBrush?
                    if (flag) {
                        // Draw mirrored horizontally around the center
                        val canvasScope = scope.canvasScope
                        val center = canvasScope.center()
                        val context = canvasScope.drawContext
                        val size = context.size()
                        // The save and restore keep the mirror scale from leaking into later
                        // drawing, and the size is put back after.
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

            4 -> {
                val scope = arg as LazyListScope
                val list = subject as List<*>
                // An empty list shows the empty item only when not loading; while loading,
                // placeholders win over any list content.
                if (list.isEmpty() && !flag) {
                    LazyItems.item(scope, null, RecommendComposables.emptyItem, 3)
                } else if (!flag) {
                    LazyItems.item(scope, null, RecommendComposables.rowStart, 3)
                    val size = list.size
                    val contentType = ReaderItemLambda(11, list)
                    val itemLambda = ShelfItemLambda(list, primary, secondary, 9)
                    scope.items(size, null, contentType, ComposableLambda(itemLambda, true, -632812321))
                } else {
                    // Loading placeholders
                    while (i < 3) {
                        val placeholder = PlaceholderLambda(i, 6)
                        LazyItems.item(scope, null, ComposableLambda(placeholder, true, -333226748), 3)
                        i++
                    }
                }
                return Unit
            }

            else -> {
                val state = arg as InputState
                val defaultSize = InputDefaults.defaultSize
                val interactions = primary as Interactions?
                val onChange = secondary as Function1<*, *>?
                val node = InputNode(state, interactions, flag, onChange)
                // Density is set after construction, not passed to the InputNode constructor.
                node.density = subject as Density?
                return node
            }
        }
    }
}

private typealias NodeDrawScopeAlias = node.NodeDrawScope
