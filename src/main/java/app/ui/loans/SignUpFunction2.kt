package app.ui.loans

import app.card.CardSearchRequest
import app.login.LibraryAccountViewModel
import app.login.ProfileRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The sign-up's two-argument suspend references (AccountSetupScreen: signInLibraryCard,
 * updateHistoryConsent, updateUserBirthday, searchLibraries, pickPrimaryAffiliation): kind picks the
 * member, p2 is the continuation, and the call may return the suspension marker.
 */
@Suppress("UNCHECKED_CAST")
class SignUpFunction2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<Any?>
        val target = receiver
        val call: suspend () -> Any? = when (kind) {
            9 -> { { (target as LibraryAccountViewModel).signInLibraryCard(p1 as String) } }
            10 -> { { (target as LibraryAccountViewModel).updateHistoryConsent(p1 as Boolean) } }
            11 -> { { (target as ProfileRepository).updateUserBirthday(p1 as String) } }
            12 -> { { (target as ProfileRepository).searchLibraries(p1 as CardSearchRequest) } }
            else -> { { (target as ProfileRepository).pickPrimaryAffiliation(p1 as String) } }
        }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }
}
