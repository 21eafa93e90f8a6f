// Settles R8-renamed names of androidx.compose.foundation.layout: the first commit's calls stay as written.
package n0

/** RowScope.weight(Modifier, float, boolean). */
fun androidx.compose.foundation.layout.RowScope.a(modifier: androidx.compose.ui.Modifier, weight: Float, fill: Boolean): androidx.compose.ui.Modifier =
    with(this) { modifier.weight(weight, fill) }
