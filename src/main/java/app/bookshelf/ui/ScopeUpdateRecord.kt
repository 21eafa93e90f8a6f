package app.bookshelf.ui

import androidx.compose.runtime.State
import com.dorbelia.core.models.BookshelfType
import viewmode.ShelfViewMode as ShelfSize

/**
 * The bookshelf section's derived states, read from the combined shelves state; kinds 0 and 1 are
 * the first commit's bodies, moved here from the R8-merged ProfileStatsFunction.kt (same captures):
 * kind 0 gives the list's rows (the genre row put in fourth place), kind 1 each standard shelf's
 * view mode.
 */
class ScopeUpdateRecord(val variance: State<Any?>, val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val mutableList: MutableList<Any?> = (variance.value as List<Any?>).toMutableList()
                // The genre shelf goes in fourth place, or last when there are fewer shelves
                if (mutableList.size >= 3) {
                    mutableList.add(3, Pair(BookshelfType.Genre, emptyList<Any?>()))
                } else {
                    mutableList.add(Pair(BookshelfType.Genre, emptyList<Any?>()))
                }
                // With exactly three shelves, index 3 is also the end of the list.
                return mutableList.toList()
            }
            1 -> {
                val iterableList = variance.value as List<Pair<BookshelfType, List<String>>>
                val mapped: MutableList<String> = ArrayList()
                for (pair3 in iterableList) {
                    val bookshelfType: BookshelfType = pair3.first
                    val list: List<String> = pair3.second
                    // Only Standard shelves with at least one entry give a title, and only their
                    // first entry is used.
                    val first: String? = if (bookshelfType == BookshelfType.Standard) list.firstOrNull() else null
                    if (first != null) {
                        mapped.add(first)
                    }
                }
                val destination: MutableList<Pair<String, ShelfSize>> = ArrayList(mapped.size)
                var index: Int = 0
                // index counts only the titles kept, so sizes follow their position in the result.
                // The pattern repeats every ten: positions 1 and 6 are Big, 3 and 9 are Composite,
                // the rest are Normal.
                for (item in mapped) {
                    val titleWeb: String = item
                    val shelfSize: ShelfSize = when (index % 10) {
                        1 -> ShelfSize.Big
                        3 -> ShelfSize.Composite
                        6 -> ShelfSize.Big
                        9 -> ShelfSize.Composite
                        else -> ShelfSize.Normal
                    }
                    destination.add(Pair(titleWeb, shelfSize))
                    index++
                }
                return destination
            }
            else -> throw IllegalStateException("ScopeUpdateRecord kind $kind has no body")
        }
    }
}
