package app.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.User

/** The login-information route's list of the sign-in methods linked to the user. */
object LinkedProviderSection {
    /**
     * In compiled calling form (app.login3.ProfileContent): each of the [user]'s linked providers
     * (not the account's own "firebase" entry) with the e-mail it signs in with.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun Content(
        user: User,
        profile: BaseProfile,
        providers: List<BaseProfile>,
        isConnected: Boolean,
        unlink: Function2<*, *, *>,
        composer: Composer,
        changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                for (provider in user.providerData.filter { it.provider != AuthProvider.Firebase }) {
                    Text("${provider.provider.value}: ${provider.email}")
                }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
