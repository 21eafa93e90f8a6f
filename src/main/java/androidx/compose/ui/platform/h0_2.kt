// Settles R8-renamed names of androidx.compose.ui.platform: the first commit's calls stay as written.
package androidx.compose.ui.platform

/** SoftwareKeyboardController.hide(). */
fun SoftwareKeyboardController.a() = hide()

/** SoftwareKeyboardController.show(). */
fun SoftwareKeyboardController.b() = show()
