package lambdas

import app.library.ui.addEmailCredential
import app.profile.ProfileViewModel
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A compiled reference to a suspend member of two arguments ((a, b, continuation)); [kind] picks
 * it: 6, the settings view model's addEmailCredential(email, password).
 */
class MemberReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?, continuation: Any?): Any? = when (kind) {
        6 -> {
            val viewModel = boundReceiver as ProfileViewModel
            val add: suspend (String, String) -> Boolean = { email, password -> viewModel.addEmailCredential(email, password) }
            (add as Function3<Any?, Any?, Any?, Any?>)(a, b, continuation as Continuation<*>)
        }
        else -> throw IllegalStateException("MemberReference kind $kind")
    }
}
