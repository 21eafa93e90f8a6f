package app.elridex

import app.groups.GroupOverviewAction
import app.groups.GroupOverviewCallback
import app.groups.GroupOverviewFunction
import app.groups.GroupOverviewViewModel
import app.library2.GroupCallable
import app.library2.GroupRefreshAction
import app.library2.JoinCodeCallable
import com.dorbelia.core.models.Group
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The kinds of the R8-merged ActionFunctionRef that no file constructs: kinds 12-15
 * (GroupOverviewViewModel's join-code lookup, join-code fetch, group deletion with undo, member
 * removal). Their R8 lambdas (GroupOverviewAction, GroupOverviewFunction, GroupOverviewCallback,
 * GroupRefreshAction, JoinCodeCallable, v1.k, xa.c) stand nowhere in the tree, so this file stays
 * out of the build; ActionFunctionRef keeps the kinds the program calls (kind 6, createCheckout,
 * runs the add-paper-book confirm step).
 */
class ActionFunctionRefUncalled(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.j_2(arity, flags, owner, receiver, name, signature), Function2<Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?): Any? {
        when (kind) {
            12 -> {
                val rcv = receiver as GroupOverviewViewModel
                val p0 = a as String
                // The join-code lookup is chained through three stages bound to the view model,
                // and the result is awaited on the caller's continuation.
                val lookup = rcv.garraRioRepository.getByCode(p0)
                val withAction = Yb.c(0, lookup, GroupOverviewAction(rcv, 0))
                val mapped = Yb.c(1, withAction, GroupOverviewFunction(rcv, 0))
                return Oc.c.B(
                    Yb.c(0, mapped, GroupOverviewCallback(rcv, 0)),
                    b as Continuation<Unit>,
                )
            }
            13 -> {
                val rcv = receiver as GroupOverviewViewModel
                val p0 = a as String
                val map = mapOf("groupId" to p0)
                // The request carries only the group id under the "groupId" key.
                val call = Yb.b_2(JoinCodeCallable(rcv.garraRioRepository, map, 2), 0)
                val chained = Yb.e_2(call, v1.k(2, rcv, p0), 0)
                return Oc.c.B(
                    Yb.c(0, chained, GroupOverviewAction(rcv, 1)),
                    b as Continuation<Unit>,
                )
            }
            14 -> {
                val rcv = receiver as GroupOverviewViewModel
                val p0 = a as Boolean
                val groupRepository = rcv.groupRepository
                // The id comes from the view model's groups through BehaviorSubject.value (non-null asserted), cast to Group; an
                // empty or wrongly typed group list fails at this cast.
                val map = mapOf("undo" to p0, "id" to (rcv.groups.value!! as Group).id)
                val call = Ub.b_2(GroupCallable(groupRepository, map, 0))
                val result = Oc.c.A(
                    Ub.e_2(0, call, GroupRefreshAction(groupRepository)),
                    b as Continuation<Unit>,
                )
                // A suspension marker is passed through so the caller suspends; any completed
                // result is reported as Unit.
                return if (result === COROUTINE_SUSPENDED) result else Unit
            }
            15 -> {
                val rcv = receiver as GroupOverviewViewModel
                val p0 = a as String
                // The raw string is turned into the uid list sent under "uids".
                val list = listOf(p0)
                val groupRepository = rcv.groupRepository
                val map = mapOf("uids" to list, "id" to (rcv.groups.value!! as Group).id)
                val call = Ub.b_2(GroupCallable(groupRepository, map, 1))
                val result = Oc.c.A(
                    Ub.e_2(0, call, xa.c(groupRepository, 28)),
                    b as Continuation<Unit>,
                )
                return if (result === COROUTINE_SUSPENDED) result else Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
