package app.ui.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.User
import com.dorbelia.library.R

/** The login-information route's first row: how the user signs in. */
object ProfileLoginSectionRow {
    /**
     * In compiled calling form (app.login3.ProfileContent): the user's e-mail, a row that changes the
     * password ([onChangePassword], the change-password route) and one that adds an e-mail sign-in
     * ([onAddEmail], the add-e-mail route), both while online.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun Content(
        profile: BaseProfile,
        user: User,
        onChangePassword: Function0<*>,
        onAddEmail: Function0<*>,
        isConnected: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            Column(Modifier.padding(16.dp)) {
                Text(user.email.ifEmpty { profile.email })
                TextButton(onClick = { onAddEmail() }, enabled = isConnected) { Text(stringResource(R.string.change_email)) }
                TextButton(onClick = { onChangePassword() }, enabled = isConnected) { Text(stringResource(R.string.password)) }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
