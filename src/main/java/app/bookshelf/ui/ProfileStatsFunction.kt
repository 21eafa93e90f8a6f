package app.bookshelf.ui

import app.catalog.ShelfSize
import app.ordering.ErrorConsumer
import app.player.ui.PlaybackWindow
import com.dorbelia.core.models.BookshelfType
import com.dorbelia.core.models.Stat
import kotlin.jvm.internal.Lambda
import org.joda.time.Interval
import androidx.compose.runtime.State
import S0.a
import S0.invoke

/**
 * kind picks one of several derived values computed from the state held in variance.
 */
class ProfileStatsFunction : Lambda<Any?>, Function0<Any?> {
    val kind: Int
    val variance: State<Any?>

    constructor(variance: State<Any?>, kind: Int) : super(0) {
        this.kind = kind
        this.variance = variance
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0 and 1 (the library's bookshelf rows and their view modes) were moved to
            // ScopeUpdateRecord.kt, the name LibraryScreens.BookshelfSection builds them by.
            2 -> {
                val interval: Interval = variance.getValue() as Interval
                val eachDay = Ec.n.i0(Ec.n.d0(PlaybackWindow.generator, interval.d()), ErrorConsumer(interval, 17))
                val days = Ec.n.j0(Ec.n.f0(eachDay, PlaybackWindow.transform))
                return days
            }
            3 -> {
                val trailingPlus: List<*> = variance.getValue() as List<*>
                // Lists longer than two count one fewer. For example, 2 items give 2 and 3 items
                // give 2.
                if (trailingPlus.size > 2) {
                    return trailingPlus.size - 1
                }
                return trailingPlus.size
            }
            4 -> return (variance.getValue() as List<*>).size
            5 -> return (variance.getValue() as Number).toFloat()
            6 -> {
                val listenAndRead: Map<*, *> = variance.getValue() as Map<*, *>
                return listenAndRead.values.toList()
            }
            7 -> {
                val converter: i0.o_2 = x0.v_2.a
                return S0.c((variance.getValue() as S0.c).a)
            }
            8 -> {
                val scope: List<Stat> = variance.getValue() as List<Stat>
                var value: Float = 0.0f
                if (scope.isNotEmpty()) {
                    var totalTime: Int = 0
                    for (item in scope) {
                        val stat: Stat = item
                        // Each kind of seconds is cut down to whole minutes on its own before
                        // adding. For example, 90 digital seconds plus 90 audio seconds add 2
                        // minutes, not 3.
                        totalTime = totalTime + ((stat.digitalSeconds / 60L).toInt() + (stat.audioSeconds / 60L).toInt() + (stat.paperSeconds / 60L).toInt() + (stat.listenAndReadSeconds / 60L).toInt())
                    }
                    // The result is the average minutes per Stat entry. An empty list gives 0 and
                    // avoids dividing by zero.
                    value = totalTime.toFloat() / scope.size
                }
                return value
            }
            9 -> {
                val collection: List<Stat> = variance.getValue() as List<Stat>
                var value: Float = 0.0f
                if (collection.isNotEmpty()) {
                    var sumValues: Int = 0
                    for (item in collection) {
                        sumValues = sumValues + item.wordsPerMinute
                    }
                    val sum: Float = sumValues.toFloat()
                    val result: MutableList<Stat> = ArrayList()
                    for (item in collection) {
                        val stat: Stat = item
                        // Only entries with a nonzero wordsPerMinute count toward the divisor.
                        if (stat.wordsPerMinute != 0) {
                            result.add(stat)
                        }
                    }
                    value = sum / result.size
                }
                return value
            }
            10 -> {
                val result: Int = (variance.getValue() as Number).toInt()
                // This rounds up to the next multiple of 10, so 37 gives 40 and 40 stays 40.
                return result / 10 * 10 + (if (result % 10 != 0) 10 else 0)
            }
            11 -> {
                val point: Int = (variance.getValue() as Number).toInt()
                // This rounds up to the next multiple of 100, so 250 gives 300 and 300 stays 300.
                return point / 100 * 100 + (if (point % 100 != 0) 100 else 0)
            }
            else -> {
                val matrix: Int = (variance.getValue() as Number).toInt()
                // Like kind 10, this rounds up to a multiple of 10.
                return matrix / 10 * 10 + (if (matrix % 10 != 0) 10 else 0)
            }
        }
    }
}
