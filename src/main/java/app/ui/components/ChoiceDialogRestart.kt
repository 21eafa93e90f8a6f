/*
 * Replays the choice dialog call with the arguments captured when it was first made, so the
 * Compose runtime can run that scope again; the runtime's own changed argument is ignored.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import dialogs.ChoiceDialog
import kotlin.jvm.internal.Lambda

/** Recomposes the choice dialog with the captured arguments. */
class ChoiceDialogRestart(
    val onDismiss: () -> Unit,
    val firstIcon: Int?,
    val firstLabel: String,
    val secondIcon: Int?,
    val secondLabel: String,
    val thirdIcon: Int?,
    val thirdLabel: String,
    val onConfirm: () -> Unit,
    val cancelable: Boolean,
    val dismissOnConfirm: Boolean,
    val accentColor: Long,
    val destructive: Boolean,
    val changedFlags: Int,
    val changedFlagsHigh: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Setting the lowest bit marks the replay as forced; the second mask, which covers the
        // later parameters, is passed through updateChangedFlags without that bit.
        val flags = updateChangedFlags(changedFlags or 1)
        val flagsHigh = updateChangedFlags(changedFlagsHigh)
        ChoiceDialog(
            onDismiss, firstIcon, firstLabel, secondIcon, secondLabel, thirdIcon, thirdLabel, onConfirm,
            cancelable, dismissOnConfirm, accentColor, destructive, composer, flags, flagsHigh
        )
    }
}
