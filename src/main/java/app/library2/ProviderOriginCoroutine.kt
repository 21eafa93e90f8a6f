/*
 * Adapts a suspend (data, id) callback to a repository call: ids 0 and 1 load a group, and any
 * other id fetches a profile.
 */
package app.library2

import com.dorbelia.core.models.ProviderOrigin

class ProviderOriginCoroutine(
    private val id: Int,
    private val receiver: Any,
    private val provider: ProviderOrigin,
) : suspend (Map<String, Any?>, String) -> Any? {
    override suspend fun invoke(data: Map<String, Any?>, groupId: String): Any? =
        when (id) {
            // The receiver must match the id's repository type, or the cast throws.
            0, 1 -> (receiver as GroupRepository).loadGroup(provider, data, groupId)
            else -> (receiver as UserRepository).fetchProfile(provider, data, groupId)
        }
}
