@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.ui.text.font: the first commit's calls stay as written.

package u1

import androidx.compose.ui.text.font.FontStyle

/** androidx.compose.ui.text.font.FontStyle; u_2(value) = box-impl(int), a = value. */
typealias u_2 = FontStyle

operator fun FontStyle.Companion.invoke(value: Int): FontStyle = FontStyle(value)
val FontStyle.a: Int get() = value
