/*
 * Picks between two profile login sections by kind: 0 renders showProfileLoginSection and any
 * other value renders showProfileLoginSectionAlt, with both receiving the same user, profile,
 * providers, enabled flag and sign-in use case.
 */
package app.login3

import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.ProviderData
import com.dorbelia.core.models.User
import androidx.compose.runtime.Composable

@Composable
fun ProfileSectionContent(
    user: User,
    profile: BaseProfile,
    providers: List<ProviderData>,
    enabled: Boolean,
    signInUseCase: suspend (AuthProvider) -> Boolean,
    kind: Int
) {
    when (kind) {
        0 -> {
            showProfileLoginSection(user, profile, providers, enabled, signInUseCase)
        }
        else -> {
            showProfileLoginSectionAlt(user, profile, providers, enabled, signInUseCase)
        }
    }
}
