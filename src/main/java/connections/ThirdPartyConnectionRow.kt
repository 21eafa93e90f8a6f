package connections

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.shared.SettingsActionRow
import com.dorbelia.library.R

/**
 * The data-and-consent screen's row for the user's linked libraries and schools (third-party
 * profiles): shown only when there are any ([hasThirdPartyProfiles]); its button, enabled while
 * [isConnected], asks to disconnect ([onClick]).
 */
@Composable
fun ThirdPartyConnectionRow(onClick: () -> Unit, isConnected: Boolean, hasThirdPartyProfiles: Boolean) {
    if (!hasThirdPartyProfiles) return
    SettingsActionRow(
        title = stringResource(R.string.my_affiliations_title),
        buttonText = stringResource(R.string.log_out),
        isOutlined = true,
        enabled = isConnected,
        buttonIcon = null,
        onClick = onClick,
        forceStacked = false
    )
}
