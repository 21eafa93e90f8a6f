/*
 * Wraps a composable call as a (Composer, Int) function so that it can be run again with arguments
 * captured at construction. The kind selects the target. Only kind 3 is handled here: it casts the
 * six captured values to ProfileScreen's parameter types and passes along the stored flags.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui

import app.library.ui.NavigateBackAction
import app.library.ui.ProfileScreens
import androidx.compose.runtime.Composer
import app.ordering.ComposerUpdater
import androidx.compose.runtime.MutableState
import app.profile.ProfileViewModel
import androidx.compose.material.BottomSheetScaffoldState

// Each kind re-invokes one composable with the captured arguments.
class JoinComposableLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * A captured value of the wrong type fails its cast with ClassCastException, and any kind
     * other than 3 throws IllegalStateException.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            3 -> ProfileScreens.ProfileScreen(
                first as ProfileViewModel,
                second as NavigateBackAction,
                third as String,
                fourth as (String) -> Unit,
                fifth as MutableState<*>,
                sixth as BottomSheetScaffoldState,
                composer,
                ComposerUpdater.updateChangedFlags(flags or 1)
            )
            // Kinds 0-2 and 4-10 are in JoinComposableLambdaUnbuiltKinds.kt.
            else -> throw IllegalStateException("JoinComposableLambda kind $kind")
        }
    }
}
