// Settles R8-renamed names of androidx.compose.foundation.layout: the first commit's calls stay as written.
package n0

/** R8 name of androidx.compose.foundation.layout.BoxWithConstraintsScope. */
typealias s_2 = androidx.compose.foundation.layout.BoxWithConstraintsScope

/** BoxWithConstraintsScope.getMaxHeight-D9Ej5fM(), as the raw dp value R8 left. */
fun androidx.compose.foundation.layout.BoxWithConstraintsScope.a(): Float = maxHeight.value

/** BoxWithConstraintsScope.getMaxWidth-D9Ej5fM(), as the raw dp value R8 left. */
fun androidx.compose.foundation.layout.BoxWithConstraintsScope.b(): Float = maxWidth.value
