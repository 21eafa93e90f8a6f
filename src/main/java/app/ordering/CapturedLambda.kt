/*
 * Implements one function type whose behaviour is chosen by caseId. invoke casts receiver,
 * argument and the call's parameter to the types each branch expects, then acts on them. Ids 0 to
 * 2 serve cancellation and shutdown paths: they remove a parked waiter under its owner's lock or
 * record a close cause. The other ids forward captured UI values to callbacks, navigation, a
 * layout node or Compose state. An unlisted id throws IllegalArgumentException, and captured
 * values of other types fail with ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ordering

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.X
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.Device
import com.dorbelia.core.models.HistoryBook
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.Reservation
import com.dorbelia.core.models.ReservationType
import com.dorbelia.core.models.ViewedBook
import app.bridge.HandlerHolder
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.routes.LoginRoutes
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import throwables.ThrowableSupport
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import java.util.concurrent.CancellationException

/**
 * One function object shared by many call sites: [caseId] selects the behaviour,
 * [receiver] and [argument] hold the values captured for it.
 */
@Suppress("UNCHECKED_CAST")
class CapturedLambda(
    val caseId: Int,
    val receiver: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    /**
     * Cancellation handler for a continuation parked in a WaitQueue. It removes the continuation
     * from the awaiters under the queue's lock, so later wake-ups skip it. The cause is not used.
     */
    private fun removeAwaiter(p1: Any?): Any? {
        val cause = p1 as Throwable?
        val queue = receiver as WaitQueue
        val lock = queue.lock
        val continuation = argument as kotlinx.coroutines.CancellableContinuation<*>
        synchronized(lock) {
            queue.awaiters.remove(continuation)
        }
        return Unit
    }

    /**
     * Records why a RunController stopped and sets its state to ShutDown, both under the
     * controller's lock. Example: with closeCause an IOException and cause an
     * IllegalStateException, the IOException is stored with the other added as suppressed. A
     * CancellationException cause is dropped, and with no closeCause the stored value is null.
     */
    private fun completeWithShutdown(p1: Any?): Any? {
        var cause = p1 as Throwable?
        val controller = receiver as RunController
        val lock = controller.lock
        var closeCause = argument as Throwable?
        synchronized(lock) {
            if (closeCause != null) {
                if (cause != null) {
                    if (cause is CancellationException) {
                        cause = null
                    }
                    if (cause != null) {
                        ThrowableSupport.addSuppressed(closeCause, cause)
                    }
                }
            } else {
                closeCause = null
            }
            controller.closeCause = closeCause
            controller.state.value = RunState.ShutDown
        }
        return Unit
    }

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            // Same removal as removeAwaiter, for FrameClock. The awaiter sits in a Ref filled in
            // by withFrameNanos, and an unset Ref throws as an unset lateinit property would.
            0 -> {
                val cause = p1 as Throwable?
                val owner = receiver as FrameClock
                val lock = owner.lock
                val awaiterHolder = argument as Ref.ObjectRef<Awaiter?>
                synchronized(lock) {
                    val awaiters = owner.awaiters
                    val awaiter = awaiterHolder.element
                        ?: throw UninitializedPropertyAccessException("lateinit property awaiter has not been initialized")
                    awaiters.remove(awaiter)
                }
                return Unit
            }
            1 -> return removeAwaiter(p1)
            2 -> return completeWithShutdown(p1)
            // Cases 4, 5 and 23 only check that the parameter is a String and then ignore it. The
            // captured book goes to the captured callback.
            4 -> {
                p1 as String
                (receiver as (ICheckoutBook) -> Unit).invoke(argument as ICheckoutBook)
                return Unit
            }
            5 -> {
                p1 as String
                (receiver as (MyListBook) -> Unit).invoke(argument as MyListBook)
                return Unit
            }
            // Passes the reservation's id and type rather than the reservation itself.
            6 -> {
                p1 as String
                val reservation = argument as Reservation
                val materialId = reservation.materialId
                val reservationType: ReservationType = reservation.reservationType
                (receiver as (String, ReservationType) -> Unit).invoke(materialId, reservationType)
                return Unit
            }
            // The incoming modifier is chained ahead of the captured one before being passed to X
            // on the captured LayoutNode.
            9 -> {
                val modifier = (p1 as Modifier).then(argument as Modifier)
                (receiver as LayoutNode).X(modifier)
                return Unit
            }
            // Hides the keyboard when a controller was captured, then runs the callback. A null
            // controller only skips hiding.
            11 -> {
                p1 as SemanticsPropertyReceiver
                val disposable = receiver as SoftwareKeyboardController?
                if (disposable != null) {
                    (disposable as SoftwareKeyboardController).hide()
                }
                (argument as () -> Unit).invoke()
                return Unit
            }
            // Reports the chosen country with false first, then navigates. For Dk it opens the
            // initial login route, unless that is already the current destination, in which case
            // it pops back. Any other country pops back.
            12 -> {
                val country = p1 as Country
                val flag = java.lang.Boolean.FALSE
                (receiver as (Country, Boolean) -> Unit).invoke(country, flag)
                val target = Country.Dk
                val nav = argument as NavController
                if (country == target) {
                    val destination = nav.currentDestination
                    val route: String? = destination?.route
                    val login = LoginRoutes.LOGIN_INITIAL
                    if (route != login) {
                        nav.navigate(login)
                    } else {
                        nav.popBackStack()
                    }
                } else {
                    nav.popBackStack()
                }
                return Unit
            }
            // Cancellation handler that removes the captured Runnable from the handler; the cause
            // is ignored.
            14 -> {
                val cause = p1 as Throwable?
                (receiver as HandlerHolder).handler.removeCallbacks(argument as Runnable)
                return Unit
            }
            // true prepends the device id and false drops every entry equal to it. Example: with
            // [a, b] and device c, true gives [c, a, b]. With device b, false gives [a]. Entries
            // are cast to String, so any other element type throws.
            20 -> {
                val flag = p1 as Boolean
                val device = receiver as Device
                val state = argument as MutableState<List<Any?>>
                if (flag) {
                    val value = state.value
                    state.value = listOf(device.id) + value
                } else {
                    val value = state.value
                    val list = ArrayList<Any?>()
                    for (item in value) {
                        val current = item
                        if ((current as String) != device.id) {
                            list.add(current)
                        }
                    }
                    state.value = list
                }
                return Unit
            }
            23 -> {
                p1 as String
                (receiver as (HistoryBook) -> Unit).invoke(argument as HistoryBook)
                return Unit
            }
            // Ignores the Boolean and stores the captured pair as the state's new value.
            26 -> {
                (p1 as Boolean)
                (argument as MutableState<Any?>).value = receiver as Pair<*, *>
                return Unit
            }
            else -> throw IllegalArgumentException("kind $caseId is in CapturedLambdaOtherKinds")
        }
    }
}
