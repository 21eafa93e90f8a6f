/*
 * Captures the arguments for one of two screens and renders it through invokeComposable when
 * invoked. Kind 0 is a data-and-consent screen and kind 1 is an organization input. The fields are
 * typed Any so both constructors can share them, and invoke casts them back according to kind.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import app.ui.shared.DataAndConsentScreen
import app.ui.components.invokeComposable
import app.checkout.ui2.OrganizationInput
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.TermsConfig
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class TermsScreenLambda : Function2<Composer, Int, Unit> {

private val title: Any

private val enabled: Boolean

private val visible: Boolean

private val onAccept: Any

private val isValidInput: Boolean

private val onValidate: Any

private val lastDeviceValidation: Any

private val changedFlags: Int

private val vendor: Any

private val kind: Int

/**
 * Parameters are stored in fields with different names: title holds vendor, vendor holds
 * onDismiss, onAccept holds title, onValidate holds onAccept, and lastDeviceValidation holds the
 * TermsConfig; isValidInput and enabled swap values.
 */
constructor(title: Function0<Unit>, vendor: () -> Unit, visible: Boolean, onAccept: (Composer, Int) -> Unit, enabled: Boolean, onValidate: TermsConfig, onDismiss: () -> Unit, isValidInput: Boolean, changedFlags: Int) {
    kind = 0
    this.title = vendor
    this.vendor = onDismiss
    this.onAccept = title
    this.onValidate = onAccept
    this.visible = visible
    this.isValidInput = enabled
    this.lastDeviceValidation = onValidate
    this.enabled = isValidInput
    this.changedFlags = changedFlags
}

/**
 * In this constructor each parameter is stored in the field of the same name.
 */
constructor(device: String, vendor: Organization, onValidate: Function1<Boolean, Unit>, onAccept: Function0<Unit>, visible: Boolean, lastDeviceValidation: Function1<Boolean, Unit>, isValidInput: Boolean, enabled: Boolean, changedFlags: Int) {
    kind = 1
    this.title = device
    this.vendor = vendor
    this.onValidate = onValidate
    this.onAccept = onAccept
    this.visible = visible
    this.lastDeviceValidation = lastDeviceValidation
    this.isValidInput = isValidInput
    this.enabled = enabled
    this.changedFlags = changedFlags
}

override fun invoke(composer: Composer, changed: Int) {
    // Both kinds use these flags; the changed argument is not read.
    val updatedFlags = updateChangedFlags(changedFlags or 1)
    when (kind) {
        0 -> {
            // Passes onAccept, which holds the constructor's title, as the first argument, and
            // title, which holds vendor, as the second.
            invokeComposable(composer, updatedFlags) { DataAndConsentScreen(onAccept as Function0<Unit>, title as Function0<Unit>, visible, onValidate as suspend (Boolean) -> Unit, isValidInput, lastDeviceValidation as TermsConfig, vendor as Function0<Unit>, enabled) }
        }
        else -> {
            invokeComposable(composer, updatedFlags) { OrganizationInput(title as String, vendor as Organization, onValidate as Function1<String, Unit>, onAccept as Function0<Unit>, visible, lastDeviceValidation as Function1<androidx.compose.ui.focus.FocusState, Unit>, isValidInput, enabled) }
        }
    }
}
}
