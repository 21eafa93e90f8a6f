package app.layout

import androidx.compose.foundation.layout.BoxWithConstraintsScope

/** The scope of a box that knows its constraints. */
typealias ConstrainedBoxScope = BoxWithConstraintsScope

/** The largest height the content may take, in dp, as the compiled getter call returns it (Dp unboxed). */
fun BoxWithConstraintsScope.maxHeight(): Float = maxHeight.value

/** The largest width the content may take, in dp, as the compiled getter call returns it (Dp unboxed). */
fun BoxWithConstraintsScope.maxWidth(): Float = maxWidth.value
