package lambdas

import app.garrario.GarraRioViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The compiled form of a bound reference to a suspending member (as app.ui.loans.DispatchingFunction2),
 * written from its one call (FunctionReferenceAdapter kind 0): kind 4 is GarraRioViewModel.createCode,
 * the reference's name. invoke(arg, continuation) returns the value or COROUTINE_SUSPENDED.
 */
class SuspendFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val viewModel = receiver as GarraRioViewModel
        val block: suspend () -> Any? = { viewModel.createCode(p1 as String) }
        return block.startCoroutineUninterceptedOrReturn(p2 as Continuation<Any?>)
    }
}
