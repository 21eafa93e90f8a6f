package app.flow

import android.util.Log
import androidx.compose.animation.core.TweenSpec
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import reader.ReaderViewModel
import app.reader.RefreshViewCoroutine
import com.dorbelia.core.models.BookType
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import S0.a
import S0.e
import S0.invoke

/**
 * The kinds of OperatorCollector (OperatorCollector.kt) that nothing constructs, as the first
 * commit has them: Paging, Compose and flow-operator internals. Kept out.
 */
class OperatorCollectorUnbuiltKinds(
    @JvmField val kind: Int,
    @JvmField val upstream: Any?,
    @JvmField val extra: Any?,
) : FlowCollector<Any?> {

    /**
     * Kind 5 stores the downstream collector in upstream and the action in extra.
     */
    constructor(collector: FlowCollector<*>, action: suspend (Any?) -> Unit) : this(5, collector, action)

    /**
     * The Serializable goes into extra and the collector into upstream, the reverse of the
     * argument order.
     */
    constructor(serializable: Serializable, collector: FlowCollector<*>, kind: Int) : this(kind, collector, serializable)

    /**
     * The predicate is stored in upstream and the result holder in extra. Kinds 3 and 4 read them
     * that way round.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<*>) : this(3, predicate, result)

    /** Emits [SharingCommand.START] the first time a positive count arrives. */
    @Suppress("UNCHECKED_CAST")
    suspend fun handleCount(count: Int) {
        // Counts of zero or below emit nothing and do not reset the flag.
        if (count > 0) {
            // The flag is shared across emissions, so START goes out only once even if later
            // counts drop to zero and rise again.
            val started = extra as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (upstream as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // reads a stored string from the preferences and passes it down wrapped
            0 -> {
                val preferences = value as C2.b_2
                val stored = PreferenceValue(preferences.c(PreferenceKeys.KEY) as String?)
                (upstream as FlowCollector<Any?>).emit(stored)
            }

            // remembers a failure thrown by the downstream collector before rethrowing it
            1 -> {
                try {
                    (upstream as FlowCollector<Any?>).emit(value)
                } catch (t: Throwable) {
                    (this.extra as Ref.ObjectRef<Throwable?>).element = t
                    // The failure is recorded before it is rethrown, so code that runs after
                    // collection can see that the downstream collector failed and what it threw.
                    throw t
                }
            }

            // passes values down while the predicate holds, then aborts the flow
            2 -> {
                val pass = (this.extra as suspend (Any?) -> Boolean)(value)
                if (pass) {
                    (upstream as FlowCollector<Any?>).emit(value)
                } else {
                    // The exception carries this collector as its owner, which lets the enclosing
                    // flow tell its own stop apart from an abort raised by a nested operator.
                    throw AbortFlowException(this)
                }
            }

            // stores the first value matching the predicate and aborts the flow
            3 -> {
                val take = (upstream as suspend (Any?) -> Boolean)(value)
                if (take) {
                    (this.extra as Ref.ObjectRef<Any?>).element = value
                    // Throwing is the only way to stop the upstream flow from inside emit. The
                    // caller has to catch the abort and read the stored element.
                    throw AbortFlowException(this)
                }
            }

            // stores the first value matching the predicate and aborts the flow
            4 -> {
                val keep = (upstream as suspend (Any?) -> Boolean)(value)
                if (keep) {
                    (this.extra as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }

            // runs the action on each value, then passes the value down
            5 -> {
                // The action runs and finishes before the value is passed down. If the action
                // throws, the value is not emitted.
                val collector = upstream as FlowCollector<Any?>
                (this.extra as suspend (Any?) -> Unit)(value)
                collector.emit(value)
            }

            6 -> {
                handleCount((value as Number).toInt())
            }

            7 -> {
                val state = value as Z3.v_2
                Z3.o0_2.b(
                    upstream as Z3.o0_2,
                    this.extra as Z3.D_2,
                    state,
                )
            }

            8 -> {
                val record = value as Z3.L_2
                if (Log.isLoggable("Paging", 2)) {
                    Log.v("Paging", "Collected $record", null)
                }
                val differ = upstream as a4.b_2
                Hc.F_2.G(
                    differ.b,
                    Z3.z0_2(record, differ, this.extra as Z3.y0_2, null),
                )
            }

            // transforms each value and passes the result down
            9 -> {
                val data = value as Z3.L_2
                val collector = upstream as FlowCollector<Any?>
                val transformed = data.a(this.extra as z5.o_2)
                collector.emit(transformed)
            }

            // keeps the selected index in the state and the view model, refreshing when enabled
            11 -> {
                val index = (value as Number).toInt()
                (this.extra as MutableState<Any?>).setValue(index)
                val reader = upstream as ReaderViewModel
                reader.selectedIndex = index
                if (reader.refreshEnabled) Hc.F_2.x(
                    androidx.lifecycle.O_2.k(reader),
                    null,
                    0,
                    RefreshViewCoroutine(reader, null),
                    3,
                )
            }

            // animates to the new position when both positions are specified and their y differs, else snaps
            12 -> {
                val target = (value as Offset).a
                val animatable = upstream as i0.d_2
                // Both the old and the new position must be specified and differ in y to animate.
                // In every other case the value is set directly without animation.
                if (com.bumptech.glide.d_2.b0((animatable.e() as Offset).a) && com.bumptech.glide.d_2.b0(target) &&
                    Offset.e((animatable.e() as Offset).a) != Offset.e(target)
                ) {
                    Hc.F_2.x(
                        this.extra as CoroutineScope,
                        null,
                        0,
                        x0.t_2(animatable, target, null),
                        3,
                    )
                } else {
                    animatable.f(Offset(target))
                }
            }

            else -> {
                val item = value as m0.l_2
                val node = upstream as Db.n0_2
                val scope = this.extra as CoroutineScope
                if (item is m0.o_2) {
                    node.d1(item, scope)
                } else if (item is m0.p_2) {
                    node.m1(item.a)
                } else if (item is m0.n) {
                    node.m1(item.a)
                } else {
                    val layer = node.b as Db.a_2
                    val items = layer.d as ArrayList<Any?>
                    // Add events put the event itself on the stack. Remove events take off the
                    // element they carry.
                    when (item) {
                        is m0.i_2 -> items.add(item)
                        is m0.j_2 -> items.remove(item.a)

                        is m0.f_2 -> items.add(item)
                        is m0.g_2 -> items.remove(item.a)

                        is m0.b_2 -> items.add(item)
                        is m0.c -> items.remove(item.a)

                        is m0.a_2 -> items.remove(item.a)
                        else -> return
                    }
                    // The most recent entry, or null when the stack is empty, decides which layer
                    // is shown.
                    val last = items.lastOrNull() as m0.l_2?
                    if (layer.e as m0.l_2? != last) {
                        if (last != null) {
                            val alpha: State<Any?> = layer.b as MutableState<Any?>
                            // The target alpha comes from the event that just arrived. Any event
                            // other than the three add types fades to 0.
                            val target: Float = when {
                                item is m0.i_2 -> (alpha.getValue() as z0.g_2).c_2
                                item is m0.f_2 -> (alpha.getValue() as z0.g_2).b
                                item is m0.b_2 -> (alpha.getValue() as z0.g_2).a
                                else -> 0.0F
                            }
                            val spec = when (last) {
                                is m0.i_2 -> z0.s_2.a
                                is m0.f_2 -> TweenSpec<Any?>(45, app.ui.actions.B_2.d, 2)
                                is m0.b_2 -> TweenSpec<Any?>(45, app.ui.actions.B_2.d, 2)
                                else -> z0.s_2.a
                            }
                            Hc.F_2.x(
                                scope,
                                null,
                                0,
                                z0.w_2(
                                    layer,
                                    target,
                                    spec,
                                    null,
                                ),
                                3,
                            )
                        } else {
                            // The stack is now empty, so the exit spec is chosen from the entry
                            // that was shown before.
                            val spec = when (layer.e as m0.l_2?) {
                                is m0.i_2 -> z0.s_2.a
                                is m0.f_2 -> z0.s_2.a
                                is m0.b_2 -> TweenSpec<Any?>(150, app.ui.actions.B_2.d, 2)
                                else -> z0.s_2.a
                            }
                            Hc.F_2.x(
                                scope, null, 0,
                                z0.x_2(layer, spec, null), 3,
                            )
                        }
                        // The shown entry is recorded only after an animation has been launched,
                        // so the next event compares against it.
                        layer.e = last
                    }
                }
            }
        }
    }
}
