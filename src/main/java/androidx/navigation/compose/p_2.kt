// Settles R8-renamed names of androidx.navigation.compose: the first commit's calls stay as written.
package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

/** R8-merged NavHost default lambdas (NavHostKt$NavHost$3, $4, $31 in navigation-compose 2.8.5). */
object p_2 {
    /** contentKey of the AnimatedContent: `{ it.id }`. */
    val c: (NavBackStackEntry) -> Any? = { entry -> entry.id }

    /** Default enterTransition: `fadeIn(animationSpec = tween(700))`. */
    val d: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition = { fadeIn(animationSpec = tween(700)) }

    /** Default exitTransition: `fadeOut(animationSpec = tween(700))`. */
    val e: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition = { fadeOut(animationSpec = tween(700)) }
}
