/*
 * Run as a disposable effect, hands the navigation controller the given lifecycle owner; invoke
 * never reads kind.
 */
package screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController

/** The nav host's lifecycle effect (kind 10): the controller follows [lifecycleOwner]. */
class LifecycleEffect(
    val navController: NavHostController,
    val lifecycleOwner: LifecycleOwner,
    val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        navController.setLifecycleOwner(lifecycleOwner)
        // The dispose callback is empty, so leaving the effect resets nothing.
        return scope.onDispose { }
    }
}
