/*
 * Returns the user's first providerData entry whose provider is Google when kind is 0, or
 * Microsoft for any other kind, and null when none matches; as a () -> ProviderData? it can be
 * passed wherever such a lambda is expected.
 */
package app.login3

import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.ProviderData
import com.dorbelia.core.models.User

class FindProviderData(
    val user: User,
    val kind: Int
) : () -> ProviderData? {
    override fun invoke(): ProviderData? {
        return when (kind) {
            0 -> user.providerData.find { it.provider == AuthProvider.Google }
            else -> user.providerData.find { it.provider == AuthProvider.Microsoft }
        }
    }
}
