/*
 * Exposes AudioBookProgress.Companion.fromMap as an untyped Function2, so a caller holding only
 * Any? values can pass a field map and a document id.
 */
package app.library2

import com.dorbelia.core.models.AudioBookProgress
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AudioBookProgressMapperA(
    arity: Int,
    flags: Int,
    ownerClass: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags),
    Function2<Any?, Any?, Any?> {
    /**
     * A wrong-typed or null argument makes a cast throw before fromMap is reached.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val data = p1 as Map<String, Any?>
        val docId = p2 as String
        return (this.receiver as AudioBookProgress.Companion).fromMap(data, docId)
    }
}
