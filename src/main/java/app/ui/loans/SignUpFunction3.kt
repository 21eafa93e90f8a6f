package app.ui.loans

import app.login.ProfileRepository
import com.dorbelia.core.models.Gender
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The sign-up's three-argument suspend reference (AccountSetupScreen's updateUserGender: the gender
 * and its custom name); p3 is the continuation, and the call may return the suspension marker.
 */
@Suppress("UNCHECKED_CAST")
class SignUpFunction3(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val target = receiver as ProfileRepository
        val call: suspend () -> Any? = { target.updateUserGender(p1 as Gender?, p2 as String?) }
        return call.startCoroutineUninterceptedOrReturn(p3 as Continuation<Any?>)
    }
}
