// Settles R8-renamed names of androidx.compose.ui.text: the first commit's calls stay as written.
package p1

import androidx.compose.ui.text.AnnotatedString

/** AnnotatedString.text. */
val AnnotatedString.a: String get() = text
