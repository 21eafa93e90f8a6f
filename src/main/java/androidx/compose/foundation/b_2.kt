// Settles R8-renamed names of androidx.compose.foundation: the first commit's calls stay as written.
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/** R8 name of androidx.compose.foundation.FocusableKt. */
object b_2 {
    /** focusable(Modifier, boolean, MutableInteractionSource). */
    fun a(modifier: Modifier, interactionSource: MutableInteractionSource?, enabled: Boolean): Modifier =
        modifier.focusable(enabled, interactionSource)
}
