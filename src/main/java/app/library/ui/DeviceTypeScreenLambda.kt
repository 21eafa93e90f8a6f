/*
 * Holds every argument for CheckoutDialog.DeviceItem and, when invoked with a Composer, renders
 * that item from the stored values, so the composable call can be passed around as a Function2
 * value.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import com.dorbelia.core.models.DeviceType
import app.ui.devices.CheckoutDialog
import org.joda.time.Instant
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class DeviceTypeScreenLambda(private val name: String, private val type: DeviceType, private val isCurrent: Boolean, private val isActive: Boolean, private val ongoing: Boolean, private val loading: Boolean, private val onClick: Function1<Instant, Unit>, private val lastUsed: Instant, private val showDetails: Boolean, private val changedFlags: Int, private val defaults: Int) : Function2<Composer, Int, Unit> {

/**
 * The changed argument is not read; the flags stored at construction are passed on instead.
 */
override fun invoke(composer: Composer, changed: Int) {
    // changedFlags has bit 1 set before it is passed on; defaults is passed through unchanged.
    CheckoutDialog.DeviceItem(name, type, isCurrent, isActive, ongoing, loading, onClick, lastUsed, showDetails, composer, updateChangedFlags(changedFlags or 1), defaults)
}
}
