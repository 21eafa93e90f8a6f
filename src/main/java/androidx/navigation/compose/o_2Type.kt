// Settles R8-renamed names of androidx.navigation.compose: the first commit's calls stay as written.
package androidx.navigation.compose

/**
 * The R8 lambda group class `o` (see the function o_2 beside it) used as a parameter type: the
 * screens receive one of its instances as a navigation action, a `() -> Unit`.
 */
typealias o_2 = () -> Unit
