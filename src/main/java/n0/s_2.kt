// Settles R8-renamed names of androidx.compose.foundation.layout: the first commit's calls stay as written.
package n0

/** BoxWithConstraintsScope.getMaxHeight-D9Ej5fM(), as the raw dp value R8 left. */
fun androidx.compose.foundation.layout.BoxWithConstraintsScope.a(): Float = maxHeight.value

/** BoxWithConstraintsScope.getMaxWidth-D9Ej5fM(), as the raw dp value R8 left. */
fun androidx.compose.foundation.layout.BoxWithConstraintsScope.b(): Float = maxWidth.value
