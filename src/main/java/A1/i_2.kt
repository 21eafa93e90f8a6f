@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:JvmName("TextAlignBox")
// Settles R8-renamed names of androidx.compose.ui.text.style: the first commit's calls stay as written.

package A1

import androidx.compose.ui.text.style.TextAlign

/** TextAlign.box-impl(int): the TextAlign of that value (Left 1, Right 2, Center 3, Justify 4, Start 5, End 6). */
fun i_2(value: Int): TextAlign = TextAlign(value)
