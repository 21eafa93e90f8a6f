/*
 * Callbacks over one captured list, chosen by kind. Some kinds read the element at a given index,
 * discard it and return null. The placement kinds place every Placeable in the list in order, at
 * offset zero or, for kind 9, at each entry's own offset. Placement branches return Unit.
 */
package app.bookshelf.ui

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Lambda
import C1.a

// One-argument lambdas over a captured list; [kind] selects which branch runs.
class RowActionLambda(
    val kind: Int, val items: ArrayList<*>
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 0, 1, 4 and 7 only index the list. An index outside it throws
        // IndexOutOfBoundsException, and a non-numeric argument throws on the cast.
        0 -> {
            items[(p1 as Number).toInt()]
            null
        }

        1 -> {
            items[(p1 as Number).toInt()]
            null
        }

        // placeRelative mirrors the position in right-to-left layouts; kind 6 and the else branch
        // use place, which does not.
        2 -> {
            val scope = p1 as Placeable.PlacementScope
            for (it in items) with(scope) { (it as Placeable).placeRelative(0, 0) }
            Unit
        }

        3 -> {
            val scope = p1 as Placeable.PlacementScope
            val lastIndex = items.lastIndex
            // Walks indices 0 to lastIndex; an empty list places nothing, because lastIndex is
            // then -1.
            if (lastIndex >= 0) {
                var index = 0
                while (true) {
                    with(scope) { (items[index] as Placeable).placeRelative(0, 0) }
                    if (index == lastIndex) break
                    index++
                }
            }
            Unit
        }

        4 -> {
            items[(p1 as Number).toInt()]
            null
        }

        5 -> {
            val scope = p1 as Placeable.PlacementScope
            // Same as kind 2, but each placeable is placed with its own graphics layer.
            for (it in items) with(scope) { (it as Placeable).placeRelativeWithLayer(0, 0) }
            Unit
        }

        6 -> {
            val scope = p1 as Placeable.PlacementScope
            for (it in items) with(scope) { (it as Placeable).place(0, 0) }
            Unit
        }

        7 -> {
            items[(p1 as Number).toInt()]
            null
        }

        8 -> {
            val scope = p1 as Placeable.PlacementScope
            for (it in items) with(scope) { (it as Placeable).placeRelative(0, 0) }
            Unit
        }

        9 -> {
            val scope = p1 as Placeable.PlacementScope
            // Entries are pairs of an item and its packed position.
            val pairs: List<*>? = items
            if (pairs != null) {
                for (i in 0 until pairs.size) {
                    // A non-Pair entry, or halves of other types, throws a ClassCastException.
                    val pair = pairs[i] as Pair<*, *>
                    // The second half of each pair must be an IntOffset; its a field is passed as the
                    // position.
                    with(scope) { (pair.first as Placeable).place(pair.second as IntOffset) }
                }
            }
            Unit
        }

        else -> {
            val scope = p1 as Placeable.PlacementScope
            for (it in items) with(scope) { (it as Placeable).place(0, 0) }
            Unit
        }
    }
}
