// Settles R8-renamed names of androidx.compose.ui.text: the first commit's calls stay as written.
package p1

import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult

/** TextLayoutResult.layoutInput. */
val TextLayoutResult.a: TextLayoutInput get() = layoutInput

/** TextLayoutResult.multiParagraph. */
val TextLayoutResult.b: MultiParagraph get() = multiParagraph
