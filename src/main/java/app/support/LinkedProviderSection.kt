package app.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.login3.ProfileSectionContent
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.ProviderData
import com.dorbelia.core.models.User

/** The login-information route's Google section. */
object LinkedProviderSection {
    /**
     * In compiled calling form (app.login3.ProfileContent): the first commit's Google section
     * (showProfileLoginSection, restarted by ProfileSectionContent kind 0) over the user's linked
     * accounts, unlinking through [unlink] (the view model's oauth2Unlink, compiled (provider, continuation)).
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun Content(
        user: User,
        profile: BaseProfile,
        providers: List<ProviderData>,
        isConnected: Boolean,
        unlink: Function2<*, *, *>,
        composer: Composer,
        changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            ProfileSectionContent(user, profile, providers, isConnected, unlink as suspend (AuthProvider) -> Boolean, 0)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
