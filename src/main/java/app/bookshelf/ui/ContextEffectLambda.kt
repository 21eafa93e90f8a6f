/*
 * Packs several context-bound callbacks into one function object, with the behaviour fixed by the
 * kind given at construction. What the argument must be, and what comes back, depends on that
 * kind. An argument of the wrong type for the kind fails at its cast.
 */
package app.bookshelf.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.camera.core.impl.utils.ContextUtil
import androidx.compose.material3.SheetValue
import androidx.core.view.WindowCompat
import app.util.findActivity
import com.dorbelia.library.MainActivity
import app.view.A0_2
import app.view.B0_2
import app.view.z0_2

/**
 * Context-bound callbacks chosen by [kind]: 0 and the default are DisposableEffect bodies (the default one
 * lays the window out edge to edge), 1 reports sheet value changes to the activity, 2 finishes the camera
 * provider setup and 3 restores a navigation controller from saved state.
 */
internal class ContextEffectLambda(private val context: Context, private val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Kind 0 ignores its argument.
            0 -> DisposeAction(context, 0)
            1 -> {
                // Only Expanded reports true; every other sheet value reports false. A null
                // argument fails this cast.
                val expanded = when (arg as SheetValue) {
                    SheetValue.Expanded -> true
                    else -> false
                }
                (context as? MainActivity)?.setSheetExpanded(expanded)
                true
            }
            2 -> {
                val provider = androidx.camera.lifecycle.c.g
                provider.d = arg as G.s_2
                // This stores the application context rather than the given one, so the stored
                // object does not keep an activity alive.
                provider.e = ContextUtil.getApplicationContext(context)
                provider
            }
            3 -> {
                val navController = Z8.b_2.n(context)
                // The nullable cast lets a missing saved state reach restoreState.
                navController.restoreState(arg as Bundle?)
                navController
            }
            else -> {
                val window = context.findActivity()?.window
                // If no window is found, nothing is changed, yet a dispose action bound to null is
                // still returned.
                if (window != null) {
                    val keyboardController = V.h_2(window.decorView)
                    val controller: J.e_2 = when {
                        // The variant is chosen by API level: R and above take the first branch, O
                        // through Q the second, M and N the third, and anything older the last.
                        // For example, SDK 29 takes the second branch.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> z0_2(window, keyboardController, 1)
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> B0_2(window, keyboardController, 0)
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> A0_2(window, keyboardController, 0)
                        else -> z0_2(window, keyboardController, 0)
                    }
                    // Turning off decor fitting lets the content draw behind the system bars.
                    WindowCompat.setDecorFitsSystemWindows(window, false)
                    controller.I()
                    controller.V()
                }
                DisposeAction(window, 8)
            }
        }
    }
}
