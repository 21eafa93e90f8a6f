package app.library2

import com.dorbelia.core.models.EvmeRiaCheckout
import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to `EvmeRiaCheckout.Companion.fromMap`. */
internal class EvmeRiaCheckoutMapperA(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function2<Any?, Any?, Any?> {
    /**
     * Casts p1 to a field map and p2 to a document id; any other argument types throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val data = p1 as Map<String, Any?>
        val docId = p2 as String
        // The receiver is the companion passed at construction, so construct it with
        // EvmeRiaCheckout.Companion or this cast fails.
        return (this.receiver as EvmeRiaCheckout.Companion).fromMap(data, docId)
    }
}
