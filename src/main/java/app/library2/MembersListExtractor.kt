/*
 * Pulls the members field out of a document map as a list, through one shared instance.
 */
package app.library2

import kotlin.jvm.internal.Lambda

class MembersListExtractor(arity: Int) : Lambda<List<*>>(arity), (Map<String, Any?>, String) -> List<*> {

    override fun invoke(map: Map<String, Any?>, docId: String): List<*> {
        val members = map["members"]
        // A missing or non-list value gives an empty list, and docId is unused.
        val list = if (members is List<*>) members else null
        return list ?: emptyList<Any?>()
    }

    companion object {
        @JvmField
        val instance = MembersListExtractor(2)
    }
}
