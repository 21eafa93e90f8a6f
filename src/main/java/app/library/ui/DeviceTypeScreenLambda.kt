@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import com.dorbelia.core.models.DeviceType
import app.ui.devices.CheckoutDialog
import org.joda.time.Instant
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Holds every CheckoutDialog argument so the dialog can be redrawn later with the same values.
 */
class DeviceTypeScreenLambda(private val title: String, private val deviceType: DeviceType, private val enabled: Boolean, private val isValidInput: Boolean, private val isEditable: Boolean, private val isExpanded: Boolean, private val onDeviceTypeChange: Function1<Instant, Unit>, private val lastDeviceValidation: Instant, private val isLoading: Boolean, private val changedFlags: Int, private val defaults: Int) : Function2<Composer, Int, Unit> {

override fun invoke(composer: Composer, changed: Int) {
    // changedFlags has bit 1 set before it is passed on; defaults is passed through unchanged.
    CheckoutDialog.DeviceItem(title, deviceType, enabled, isValidInput, isEditable, isExpanded, onDeviceTypeChange, lastDeviceValidation, isLoading, composer, updateChangedFlags(changedFlags or 1), defaults)
}
}
