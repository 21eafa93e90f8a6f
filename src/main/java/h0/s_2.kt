// Settles R8-renamed names of androidx.compose.animation: the first commit's calls stay as written.

package h0

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

/** androidx.compose.animation.ContentTransform; a = targetContentEnter, b = initialContentExit. */
typealias s_2 = ContentTransform

val ContentTransform.a: EnterTransition get() = targetContentEnter
val ContentTransform.b: ExitTransition get() = initialContentExit
