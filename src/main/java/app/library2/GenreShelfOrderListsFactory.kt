/*
 * Passes a field map and key to fromMap on the bound GenreShelfOrderLists companion, as a
 * two-argument function.
 */
package app.library2

import com.dorbelia.core.models.GenreShelfOrderLists

class GenreShelfOrderListsFactory(arity: Int, flags: Int, owner: Class<*>, boundReceiver: Any?, name: String, signature: String) :
    kotlin.jvm.internal.FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Map<String, Any>, String) -> Any? {

    override fun invoke(data: Map<String, Any>, key: String): Any? {
        // Throws unless the bound receiver is a GenreShelfOrderLists.Companion, and null throws
        // too.
        return (receiver as GenreShelfOrderLists.Companion).fromMap(data, key)
    }
}
