package app.ui.shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * The other-settings route's data-and-consent section (app.ui.ComposeScreenLambda kind 2) in its
 * compiled calling form: DataAndConsentRoute with the same arguments, then the composer and its
 * changed bits.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ThirdPartyConsentSection(
    onBack: () -> Any?,
    onConfirmAction: () -> Any?,
    onConsentChange: suspend (Boolean) -> Unit,
    onDisconnect: () -> Any?,
    isConnectedState: MutableState<*>,
    thirdPartyProfiles: List<*>?,
    consentEnabled: Boolean,
    config: com.dorbelia.core.models.TermsConfig?,
    composer: Composer,
    changed: Int,
) {
    val body: @Composable () -> Unit = {
        DataAndConsentRoute(
            { onBack() }, { onConfirmAction() }, onConsentChange, { onDisconnect() },
            isConnectedState as MutableState<Boolean>, (thirdPartyProfiles ?: emptyList<Any>()) as List<Any>,
            consentEnabled, config,
        )
    }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
