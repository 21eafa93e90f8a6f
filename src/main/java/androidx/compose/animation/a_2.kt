@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
// Settles R8-renamed names of androidx.compose.animation: the first commit's calls stay as written.
package androidx.compose.animation

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** R8 name of androidx.compose.animation.AnimatedVisibilityKt. */
object a_2 {
    /**
     * AnimatedEnterExitImpl(transition, visible, modifier, enter, exit, shouldDisposeBlock, onLookaheadMeasured,
     * content) as its restart lambda calls it (no lookahead callback).
     */
    @JvmStatic
    fun a(
        transition: Transition<*>, visible: Function1<Any?, Boolean>, modifier: Modifier, enter: EnterTransition,
        exit: ExitTransition, shouldDisposeBlock: Function2<Any?, Any?, Boolean>, content: Any?, composer: Composer, changed: Int,
    ) {
        val block: @Composable () -> Unit = {
            AnimatedEnterExitImpl(
                transition as Transition<Any?>, visible, modifier, enter, exit,
                shouldDisposeBlock as (EnterExitState, EnterExitState) -> Boolean, null,
                content as @Composable AnimatedVisibilityScope.() -> Unit,
            )
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
