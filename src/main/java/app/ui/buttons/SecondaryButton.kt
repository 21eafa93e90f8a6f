package app.ui.buttons

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.components.invokeComposable
import app.ui.text.StringLookup

/**
 * The app's second button (components.SecondaryButton) in its compiled calling form
 * (app.checkout.ui.CheckoutScreenContent): [text], [modifier], [color] (raw colour bits), [isLoading], the
 * icon [iconRes], [onClick] and [enabled]; a set bit of [default] marks an argument left at its default (bit 1
 * modifier, bit 2 colour, bit 4 loading, bit 6 icon, bit 8 enabled). The other arguments are ones the callers
 * always leave at their defaults.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun SecondaryButton(
    text: String, modifier: Modifier?, color: Long, arg3: Any?, isLoading: Boolean, arg5: Any?, iconRes: Int?,
    onClick: Function0<*>, enabled: Boolean, arg9: Boolean, arg10: Any?, arg11: Any?, arg12: Boolean, arg13: Boolean,
    arg14: Boolean, composer: Composer, changed: Int, changed1: Int, default: Int,
) = invokeComposable(composer, 0) {
    components.SecondaryButton(
        text = text,
        modifier = if (default and 0x2 != 0 || modifier == null) Modifier else modifier,
        color = if (default and 0x4 != 0) Color.Unspecified else Color(color.toULong()),
        iconRes = if (default and 0x40 != 0) null else iconRes,
        isLoading = default and 0x10 == 0 && isLoading,
        enabled = default and 0x100 != 0 || enabled,
        onClick = onClick as () -> Unit,
    )
}

/** The string with this resource id: see [StringLookup.text]. */
fun resourceString(id: Int, composer: Composer): String = StringLookup.text(id, composer)
