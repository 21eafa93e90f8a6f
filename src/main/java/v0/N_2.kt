// Settles R8-renamed names of androidx.compose.foundation.text: the first commit's calls stay as written.
package v0

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * v0.N_2(keyboardType, imeAction, mask) = the KeyboardOptions constructor with its default mask (bit 2
 * keyboardType, bit 3 imeAction; the other options keep their defaults), as h0.c.s builds it without
 * the group that outline opens.
 */
fun N_2(keyboardType: Int, imeAction: Int, mask: Int): KeyboardOptions = KeyboardOptions(
    keyboardType = if (mask and 4 != 0) KeyboardType.Unspecified else h0.c.keyboardTypeOf(keyboardType),
    imeAction = if (mask and 8 != 0) ImeAction.Unspecified else h0.c.imeActionOf(imeAction),
)
