@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package dialogs

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

/**
 * The nav host's transition (kind 8): from an entry still visible, the target's z-index is the
 * initial one's, one lower on a pop and one higher on a push, with the final enter and exit
 * transitions; from an entry no longer visible, no animation.
 */
class EntryTransitionSpec(
    val zIndices: MutableMap<String, Float>,
    val composeNavigator: ComposeNavigator,
    val finalEnter: (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any?,
    val finalExit: (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any?,
    val visibleEntries: State<List<NavBackStackEntry>>,
    val kind: Int,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ContentTransform {
        val initial = scope.initialState
        val target = scope.targetState
        if (!visibleEntries.value.contains(initial)) {
            return EnterTransition.None togetherWith ExitTransition.None
        }
        val initialZIndex = zIndices[initial.id] ?: 0f.also { zIndices[initial.id] = 0f }
        val targetZIndex = when {
            target.id == initial.id -> initialZIndex
            composeNavigator.isPop.value -> initialZIndex - 1f
            else -> initialZIndex + 1f
        }
        zIndices[target.id] = targetZIndex
        return ContentTransform(finalEnter(scope) as EnterTransition, finalExit(scope) as ExitTransition, targetZIndex)
    }
}
