/*
 * Computes one derived value from a single State, choosing the computation by the kind fixed at
 * construction. Each invoke reads the state's current value and casts it to the type that kind
 * expects, so a mismatched state fails with a ClassCastException. Kinds 0 and 1 reshape shelf
 * lists, 3 and 4 return counts, 5 and 6 convert values, and 8 and 9 average Stat lists. Kinds 10,
 * 11 and any unlisted kind round up to a multiple of 10 or 100. Kinds 2 and 7 always throw.
 */
package app.bookshelf.ui

import androidx.compose.runtime.State
import app.runtime.getValue
import viewmode.ShelfViewMode
import com.dorbelia.core.models.BookshelfType
import com.dorbelia.core.models.Stat
import kotlin.jvm.internal.Lambda

/**
 * Lambda's super(0) gives this object an arity of zero.
 */
class ProfileStatsFunction : Lambda<Any?>, Function0<Any?> {
    val kind: Int
    /**
     * Read again on every invoke, so each result reflects the state's latest value.
     */
    val variance: State<Any?>

    constructor(variance: State<Any?>, kind: Int) : super(0) {
        this.kind = kind
        this.variance = variance
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Copying into a mutable list leaves the state's own list untouched.
                val mutableList: MutableList<Any?> = (variance.getValue() as List<Any?>).toMutableList()
                // The genre shelf goes in fourth place, or last when there are fewer shelves
                if (mutableList.size >= 3) {
                    // With exactly three shelves, index 3 is also the end of the list, so both
                    // branches append.
                    mutableList.add(3, Pair(BookshelfType.Genre, emptyList<Any?>()))
                } else {
                    mutableList.add(Pair(BookshelfType.Genre, emptyList<Any?>()))
                }
                return mutableList.toList()
            }
            1 -> {
                // Collects the first title of each Standard shelf.
                val iterableList = variance.getValue() as List<Pair<BookshelfType, List<String>>>
                val mapped: MutableList<String> = ArrayList()
                for (pair3 in iterableList) {
                    val bookshelfType: BookshelfType = pair3.first
                    val list: List<String> = pair3.second
                    // Other shelf types, and Standard shelves with empty lists, add nothing.
                    val first: String? = if (bookshelfType == BookshelfType.Standard) list.firstOrNull() else null
                    if (first != null) {
                        mapped.add(first)
                    }
                }
                val destination: MutableList<Pair<String, ShelfViewMode>> = ArrayList(mapped.size)
                var index: Int = 0
                for (item in mapped) {
                    val titleWeb: String = item
                    // The layout repeats every ten items: 1 and 6 are Big, 3 and 9 are Composite,
                    // and the rest are Normal. For example, item 11 gives 1, so it is Big.
                    val shelfSize: ShelfViewMode = when (index % 10) {
                        1 -> ShelfViewMode.Big
                        3 -> ShelfViewMode.Composite
                        6 -> ShelfViewMode.Big
                        9 -> ShelfViewMode.Composite
                        else -> ShelfViewMode.Normal
                    }
                    destination.add(Pair(titleWeb, shelfSize))
                    index++
                }
                return destination
            }
            2, 7 -> throw IllegalStateException("ProfileStatsFunction kind $kind is in ProfileStatsFunctionUnbuiltKinds")
            3 -> {
                val trailingPlus: List<*> = variance.getValue() as List<*>
                // Above two items the count drops by one, so sizes 2 and 3 both return 2.
                if (trailingPlus.size > 2) {
                    return trailingPlus.size - 1
                }
                return trailingPlus.size
            }
            4 -> return (variance.getValue() as List<*>).size
            5 -> return (variance.getValue() as Number).toFloat()
            6 -> {
                val listenAndRead: Map<*, *> = variance.getValue() as Map<*, *>
                // Values are returned in the map's iteration order.
                return listenAndRead.values.toList()
            }
            8 -> {
                val scope: List<Stat> = variance.getValue() as List<Stat>
                var value: Float = 0.0f
                if (scope.isNotEmpty()) {
                    var totalTime: Int = 0
                    for (item in scope) {
                        val stat: Stat = item
                        // Each seconds field is truncated to whole minutes on its own before
                        // summing. For example, 90 digital seconds plus 90 audio seconds give 1 +
                        // 1 = 2 minutes, not 3.
                        totalTime = totalTime + ((stat.digitalSeconds / 60L).toInt() + (stat.audioSeconds / 60L).toInt() + (stat.paperSeconds / 60L).toInt() + (stat.listenAndReadSeconds / 60L).toInt())
                    }
                    // The average is taken per Stat, and an empty list returns 0.
                    value = totalTime.toFloat() / scope.size
                }
                return value
            }
            9 -> {
                val collection: List<Stat> = variance.getValue() as List<Stat>
                var value: Float = 0.0f
                if (collection.isNotEmpty()) {
                    var sumValues: Int = 0
                    // Zero speeds are included in the sum but add nothing to it.
                    for (item in collection) {
                        sumValues = sumValues + item.wordsPerMinute
                    }
                    val sum: Float = sumValues.toFloat()
                    val result: MutableList<Stat> = ArrayList()
                    for (item in collection) {
                        val stat: Stat = item
                        if (stat.wordsPerMinute != 0) {
                            result.add(stat)
                        }
                    }
                    if (result.isNotEmpty()) {
                        // The divisor counts only non-zero speeds. For example, speeds 200, 0 and
                        // 300 give 500 / 2 = 250, and if every speed is zero the result stays 0.
                        value = sum / result.size
                    }
                }
                return value
            }
            10 -> {
                val result: Int = (variance.getValue() as Number).toInt()
                // For non-negative values this rounds up to the next multiple of ten: 23 becomes
                // 30 and 20 stays 20.
                return result / 10 * 10 + (if (result % 10 != 0) 10 else 0)
            }
            11 -> {
                val point: Int = (variance.getValue() as Number).toInt()
                // Same rounding with a step of 100: 250 becomes 300.
                return point / 100 * 100 + (if (point % 100 != 0) 100 else 0)
            }
            else -> {
                // Every unlisted kind, such as 12, uses the same step-of-ten rounding as kind 10.
                val matrix: Int = (variance.getValue() as Number).toInt()
                return matrix / 10 * 10 + (if (matrix % 10 != 0) 10 else 0)
            }
        }
    }
}
