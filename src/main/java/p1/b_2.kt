// Settles R8-renamed names of androidx.compose.ui.text: the first commit's calls stay as written.
package p1

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

/** AnnotatedString.Builder.addStyle(SpanStyle, int, int). */
fun AnnotatedString.Builder.a(style: SpanStyle, start: Int, end: Int) = addStyle(style, start, end)

/** AnnotatedString.Builder.append(String). */
fun AnnotatedString.Builder.b(text: String) = append(text)

/** AnnotatedString.Builder.toAnnotatedString(). */
fun AnnotatedString.Builder.g(): AnnotatedString = toAnnotatedString()
