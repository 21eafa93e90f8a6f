// Settles R8-renamed names of androidx.compose.ui.platform: the first commit's calls stay as written.
package androidx.compose.ui.platform

/** R8 name of androidx.compose.ui.platform.AbstractComposeView. */
typealias a_2 = AbstractComposeView
