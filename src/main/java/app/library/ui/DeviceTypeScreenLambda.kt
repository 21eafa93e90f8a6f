package app.library.ui

import com.dorbelia.core.models.DeviceType
import app.checkout.CheckoutDialog
import org.joda.time.Instant

/**
 * Holds every CheckoutDialog argument so the dialog can be redrawn later with the same values.
 */
class DeviceTypeScreenLambda(private val title: String, private val deviceType: DeviceType, private val enabled: Boolean, private val isValidInput: Boolean, private val isEditable: Boolean, private val isExpanded: Boolean, private val onDeviceTypeChange: Function1<Instant, Unit>, private val lastDeviceValidation: Instant, private val isLoading: Boolean, private val `$changed`: Int, private val `$default`: Int) : Function2<A0.p_2, Int, Unit> {

override fun invoke(composer: A0.p_2, num: Int) {
    // $changed has bit 1 set before it is passed on; $default is passed through unchanged.
    CheckoutDialog(title, deviceType, enabled, isValidInput, isEditable, isExpanded, onDeviceTypeChange, lastDeviceValidation, isLoading, composer, A0.r_2.V(`$changed` or 1), `$default`)
}
}
