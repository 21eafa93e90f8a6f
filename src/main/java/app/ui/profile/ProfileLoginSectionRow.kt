package app.ui.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.login3.AccountSettingsContent
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.User

/** The login-information route's first row: how the user signs in. */
object ProfileLoginSectionRow {
    /**
     * In compiled calling form (app.login3.ProfileContent): the first commit's account section
     * (AccountSettingsContent): for a user who signs in with e-mail and password, the e-mail and a button that
     * changes the password ([onChangePassword], the change-password route); else the prompt to create an
     * account, whose button adds an e-mail sign-in ([onAddEmail], the add-e-mail route); buttons while online.
     */
    @Suppress("UNUSED_PARAMETER")
    fun Content(
        profile: BaseProfile,
        user: User,
        onChangePassword: Function0<*>,
        onAddEmail: Function0<*>,
        isConnected: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        val hasPassword = user.providerData.any { it.provider == AuthProvider.Email }
        composableLambda(composer, -1206581402, true, AccountSettingsContent(hasPassword, user, onChangePassword, isConnected, onAddEmail))(composer, 0)
    }
}
