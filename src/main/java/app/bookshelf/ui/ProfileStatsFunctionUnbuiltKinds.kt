/*
 * Holds a zero-argument lambda that reads the variance state on each call and returns a value
 * chosen by kind. For 2 it computes a result from the Interval in the state, and for 7 it builds a
 * new Offset from the state's Offset. Any other kind throws IllegalStateException.
 */
package app.bookshelf.ui

import androidx.compose.ui.geometry.Offset
import app.ordering.ErrorConsumer
import app.player.ui.PlaybackWindow
import kotlin.jvm.internal.Lambda
import org.joda.time.Interval
import androidx.compose.runtime.State
import S0.a
import S0.invoke

// Kinds 2 and 7 of ProfileStatsFunction, split off: nothing constructs them; 2 needs PlaybackWindow and ErrorConsumer (stand nowhere), 7 x0.v_2 (unsettled).
class ProfileStatsFunctionUnbuiltKinds : Lambda<Any?>, Function0<Any?> {
    val kind: Int
    val variance: State<Any?>

    constructor(variance: State<Any?>, kind: Int) : super(0) {
        this.kind = kind
        this.variance = variance
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            2 -> {
                // The cast throws if the state's value does not have the type that the kind
                // expects.
                val interval: Interval = variance.value as Interval
                val eachDay = Ec.n.i0(Ec.n.d0(PlaybackWindow.generator, interval.d()), ErrorConsumer(interval, 17))
                return Ec.n.j0(Ec.n.f0(eachDay, PlaybackWindow.transform))
            }
            7 -> {
                val converter: i0.o_2 = x0.v_2.a
                return Offset((variance.value as Offset).a)
            }
            else -> throw IllegalStateException()
        }
    }
}
