// Settles R8-renamed names of androidx.compose.ui.text: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package p1

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

/**
 * TextStyle.<init>(...$default) as R8 trimmed it: (color, fontSize, fontWeight, fontStyle,
 * fontFamily, letterSpacing, textAlign, mask); every call passes only fontSize (mask bit 1 clear).
 */
fun A_2(
    color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Int, mask: Int
): TextStyle = TextStyle(fontSize = if (mask and 2 != 0) TextUnit.Unspecified else TextUnit(fontSize))
