/*
 * Lets a ShelfLibraryConfig companion, bound as the receiver, parse a field map and key through a
 * two-argument function.
 */
package app.library2

import com.dorbelia.core.models.ShelfLibraryConfig

class ShelfLibraryConfigMapper(arity: Int, flags: Int, owner: Class<*>, boundReceiver: Any?, name: String, signature: String) :
    kotlin.jvm.internal.FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Map<String, Any>, String) -> Any? {

    override fun invoke(data: Map<String, Any>, key: String): Any? {
        // Any other receiver, or null, throws.
        return (receiver as ShelfLibraryConfig.Companion).fromMap(data, key)
    }
}
