// Settles R8-renamed names of androidx.compose.foundation.lazy: the first commit's calls stay as written.
package androidx.compose.foundation.lazy

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

/** LazyItemScope.animateItemPlacement(Modifier, FiniteAnimationSpec) on the Modifier companion R8 left out. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
@OptIn(ExperimentalFoundationApi::class)
fun LazyItemScope.a(animationSpec: Any): Modifier = Modifier.animateItemPlacement(animationSpec as FiniteAnimationSpec<IntOffset>)
