// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package app.animation2

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.Shapes

val Shapes.a: CornerBasedShape get() = small
val Shapes.b: CornerBasedShape get() = medium
val Shapes.c: CornerBasedShape get() = large
