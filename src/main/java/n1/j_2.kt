// Settles R8-renamed names of androidx.compose.ui.semantics: the first commit's calls stay as written.

package n1

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** androidx.compose.ui.semantics.SemanticsPropertyReceiver (SemanticsConfiguration); d = set. */
typealias j_2 = SemanticsPropertyReceiver

fun <T> SemanticsPropertyReceiver.d(key: SemanticsPropertyKey<T>, value: T) = set(key, value)
