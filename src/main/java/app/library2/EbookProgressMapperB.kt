/*
 * Casts an Any? field map and document id, then hands them to EbookProgress.Companion.fromMap on
 * the stored receiver.
 */
package app.library2

import com.dorbelia.core.models.EbookProgress
import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to `EbookProgress.Companion.fromMap`. */
internal class EbookProgressMapperB(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function2<Any?, Any?, Any?> {
    /**
     * A null or wrong-typed argument throws at its cast, and the receiver cast throws unless
     * construction passed EbookProgress.Companion.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val data = p1 as Map<String, Any>
        val docId = p2 as String
        return (this.receiver as EbookProgress.Companion).fromMap(data, docId)
    }
}
