/*
 * Adapts FavoriteGroup's companion fromMap into a two-argument function object taking a data map
 * and document id.
 */
package app.library2

import com.dorbelia.core.models.FavoriteGroup

/**
 * Function reference to [FavoriteGroup.Companion.fromMap].
 */
class FavoriteGroupFromMapFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Map<String, Any?>, String) -> Any? {
    override fun invoke(input: Map<String, Any?>, id: String): FavoriteGroup? {
        // receiver must be the FavoriteGroup companion, or this cast throws.
        return (receiver as FavoriteGroup.Companion).fromMap(input, id)
    }
}
