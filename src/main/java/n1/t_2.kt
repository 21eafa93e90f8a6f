// Settles R8-renamed names of androidx.compose.ui.semantics: the first commit's calls stay as written.

package n1

/** androidx.compose.ui.semantics.SemanticsPropertyKey. */
typealias t_2<T> = androidx.compose.ui.semantics.SemanticsPropertyKey<T>
