package widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The app's main button (components.PrimaryButton) in its compiled calling form: [text], [modifier],
 * [color] (raw colour bits), [isLoading], the icon [iconRes], [onClick] and [enabled]; a set bit of
 * [default] marks an argument left at its default (bit 1 modifier, bit 3 colour, bit 5 loading, bit 7
 * icon, bit 9 enabled). The other arguments are ones the callers always leave at their defaults.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun PrimaryButton(
    text: String, modifier: Modifier?, arg2: Any?, color: Long, arg4: Any?, isLoading: Boolean, arg6: Any?, iconRes: Any?,
    onClick: Function0<*>, enabled: Boolean, arg10: Boolean, arg11: Any?, arg12: Any?, arg13: Any?, arg14: Boolean,
    arg15: Boolean, arg16: Boolean, arg17: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
) {
    val body: @Composable () -> Unit = {
        components.PrimaryButton(
            text = text,
            modifier = if (default and 0x2 != 0 || modifier == null) Modifier else modifier,
            color = if (default and 0x8 != 0) Color.Unspecified else Color(color.toULong()),
            iconRes = if (default and 0x80 != 0) null else iconRes as Int?,
            isLoading = default and 0x20 == 0 && isLoading,
            enabled = default and 0x200 != 0 || enabled,
            onClick = onClick as () -> Unit,
        )
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
