package app.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.ProviderData
import app.login3.ProfileSectionContent
import com.dorbelia.core.models.User
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/** The login-information route's Microsoft section and the other providers' unlink actions. */
object LinkedProviderActions {
    /**
     * In compiled calling form (app.login3.ProfileContent): the first commit's Microsoft section
     * (showProfileLoginSectionAlt, ProfileSectionContent's other kind); then, while online and with
     * more than one sign-in method linked, a button per other linked provider (Facebook...) that
     * unlinks it through [unlink] (the view model's oauth2Unlink, compiled (provider, continuation)).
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
            ProfileSectionContent(user, profile, providers, isConnected, unlink as suspend (AuthProvider) -> Boolean, 1)
            val scope = rememberCoroutineScope()
            // The account's own "firebase" entry is no sign-in method: it can't be unlinked.
            val linked = user.providerData.filter { it.provider != AuthProvider.Firebase }
            if (isConnected && linked.size > 1) {
                Column(Modifier.padding(horizontal = 16.dp)) {
                    // The e-mail sign-in ("password") is the account's own, kept in the account section: no OAuth link to undo.
                    for (provider in linked.filter { it.provider != AuthProvider.Google && it.provider != AuthProvider.Microsoft && it.provider != AuthProvider.Email }) {
                        TextButton(onClick = {
                            scope.launch {
                                suspendCancellableCoroutine<Any?> { cont ->
                                    val result = (unlink as Function2<Any?, Any?, Any?>)(provider.provider, cont as Continuation<Any?>)
                                    if (result !== COROUTINE_SUSPENDED) cont.resumeWith(Result.success(result))
                                }
                            }
                        }) { Text(provider.provider.value) }
                    }
                }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
