// Settles R8-renamed names of androidx.compose.ui.text.input: the first commit's calls stay as written.

package v1

import androidx.compose.ui.text.input.OffsetMapping

/** androidx.compose.ui.text.input.OffsetMapping; g = originalToTransformed. */
typealias p_2 = OffsetMapping

fun OffsetMapping.g(offset: Int): Int = originalToTransformed(offset)
