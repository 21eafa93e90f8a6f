package connections

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.shared.SettingsActionRow
import com.dorbelia.library.R

/**
 * The data-and-consent screen's account row, drawn whether or not the user has third-party
 * profiles (the screen calls it outside its consent-and-terms branch): its button, enabled while
 * [isConnected], asks to delete the account ([onClick]; the route's ScopedActionLambda 7).
 */
@Composable
fun ThirdPartyConnectionRow(onClick: () -> Unit, isConnected: Boolean, hasThirdPartyProfiles: Boolean) {
    SettingsActionRow(
        title = stringResource(R.string.my_account),
        buttonText = stringResource(R.string.delete_account),
        isOutlined = true,
        enabled = isConnected,
        buttonIcon = null,
        onClick = onClick,
        forceStacked = false
    )
}
