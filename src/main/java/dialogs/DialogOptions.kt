package dialogs

import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy

/**
 * DialogProperties(dismissOnBackPress, dismissOnClickOutside, securePolicy) as compiled with a
 * defaults mask: a set bit takes that parameter's default, a clear one the value passed (false).
 */
fun DialogOptions(mask: Int, marker: Int): DialogProperties = DialogProperties(
    dismissOnBackPress = mask and 1 != 0,
    dismissOnClickOutside = mask and 2 != 0,
    securePolicy = SecureFlagPolicy.Inherit,
)

/**
 * The five-parameter DialogProperties (..., usePlatformDefaultWidth, decorFitsSystemWindows) as
 * compiled with a defaults mask: a set bit takes that parameter's default, a clear one false.
 */
fun DialogOptions(mask: Int): DialogProperties = DialogProperties(
    dismissOnBackPress = mask and 1 != 0,
    dismissOnClickOutside = mask and 2 != 0,
    securePolicy = SecureFlagPolicy.Inherit,
    usePlatformDefaultWidth = mask and 8 != 0,
    decorFitsSystemWindows = mask and 16 != 0,
)
