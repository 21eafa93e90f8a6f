package app.login3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.ProviderData
import com.dorbelia.core.models.User

/**
 * The login section of the account screen for Google (ProfileSectionContent kind 0): the Google
 * account's e-mail and, while it is linked, its unlink button (ProviderLinkButtons kind 0).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun showProfileLoginSection(
    user: User,
    profile: BaseProfile,
    providers: List<ProviderData>,
    enabled: Boolean,
    signInUseCase: suspend (AuthProvider) -> Boolean,
) {
    ProviderLoginSection(profile, providers, enabled, signInUseCase, AuthProvider.Google, 0)
}

/**
 * The login section of the account screen for Microsoft (ProfileSectionContent's other kinds): the
 * Microsoft account's e-mail and, while it is linked, its unlink button (ProviderLinkButtons kind 1).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun showProfileLoginSectionAlt(
    user: User,
    profile: BaseProfile,
    providers: List<ProviderData>,
    enabled: Boolean,
    signInUseCase: suspend (AuthProvider) -> Boolean,
) {
    ProviderLoginSection(profile, providers, enabled, signInUseCase, AuthProvider.Microsoft, 1)
}

@Composable
private fun ProviderLoginSection(
    profile: BaseProfile,
    providers: List<ProviderData>,
    enabled: Boolean,
    signInUseCase: suspend (AuthProvider) -> Boolean,
    provider: AuthProvider,
    kind: Int,
) {
    val scope = rememberCoroutineScope()
    val loadingState = remember { mutableStateOf(false) }
    val providerDataState = rememberUpdatedState(providers.firstOrNull { it.provider == provider })
    val providersState = rememberUpdatedState(providers.filter { it.provider == provider })
    ProviderLinkButtons(profile, enabled, providerDataState, providersState, scope, signInUseCase, loadingState, kind)
}
