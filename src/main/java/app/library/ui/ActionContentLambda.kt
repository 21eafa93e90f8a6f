/*
 * Wraps one of seven targets as a (Composer, Int) -> Unit value, so the target can be run again
 * later with the same captured arguments. The constructor stores a payload, a Boolean and a
 * changed mask, and argId picks the target. invoke casts firstVal to the type that target expects,
 * then passes secondVal, the Composer and an updated mask.
 */
package app.library.ui

import app.analytics.UiScreens
import app.credential.BookmarkList
import app.options.SelectionOption
import androidx.compose.runtime.Composer
import app.selection.SelectionRows
import app.ui.loans.MultiStepLambda
import app.ui.shared.UiComposables
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.User

class ActionContentLambda(
    private val secondVal: Boolean,
    private val firstVal: Any,
    private val changed: Int,
    private val argId: Int
) : (Composer, Int) -> Unit {
    /**
     * p2 is never read; the mask handed on comes from the captured changed field, which the local
     * of the same name shadows.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Marks the restarted call as forced
        val changed = app.ordering.ComposerUpdater.updateFlags(changed or 1)
        // argId values 0 to 5 each pick their own target. Any other value, negatives included,
        // falls to the else branch, which treats firstVal as a SelectionOption.
        when (argId) {
            0 -> com.bumptech.glide.d_2.c(
                firstVal as MultiStepLambda,
                secondVal,
                p1,
                changed
            )

            1 -> UiComposables.actionRow(
                firstVal as () -> Unit,
                secondVal,
                p1,
                changed
            )

            2 -> UiComposables.toggleRow(
                firstVal as MultiStepLambda,
                secondVal,
                p1,
                changed
            )

            // A firstVal whose type does not match its argId fails at the cast. For example, argId
            // 3 with a BaseProfile throws ClassCastException before any UI is emitted.
            3 -> BookmarkList.userRow(
                firstVal as User,
                secondVal,
                p1,
                changed
            )

            4 -> UiScreens.profileRow(
                firstVal as BaseProfile,
                secondVal,
                p1,
                changed
            )

            5 -> UiComposables.labelRow(
                firstVal as String,
                secondVal,
                p1,
                changed
            )

            else -> SelectionRows.optionRow(
                firstVal as SelectionOption,
                secondVal,
                p1,
                changed
            )
        }
    }
}
