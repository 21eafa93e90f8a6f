package app.session

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The home graph's bound reference that opens a checked-out book (AppNavGraph keeps it in its
 * onBecomeGuest field and hands it to the home, reservations and my-list routes). It is a function
 * reference of one argument: invoking it calls the named method on the receiver with that book.
 */
class SessionReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
) : FunctionReferenceImpl(1, receiver, owner, name, signature, 0), (Any?) -> Any? {

    private val method by lazy {
        owner.declaredMethods.first { it.name == name && it.parameterTypes.size == 1 }.apply { isAccessible = true }
    }

    override fun invoke(p1: Any?): Any? = method.invoke(boundReceiver, p1)
}
