/*
 * Holds every argument of one SettingsPanels.settingsPanel call, so the call can be run again
 * later with the same values. It uses the flags captured when the instance was built, not the
 * changed value handed to invoke, and it sets their lowest bit before converting them with
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.reader.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import panels.SettingsPanels
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts the settings panel composable with the captured arguments.
class SettingsPanelContent(
    modifier: Modifier,
    backgroundColor: Long,
    contentColor: Long,
    textStyle: TextStyle,
    onValueChange: (Float) -> Unit,
    onDismiss: () -> Unit,
    flags: Int,
) : kotlin.jvm.internal.Lambda<Unit>(2), (Composer, Int) -> Unit {
    @JvmField
    val modifier: Modifier = modifier

    @JvmField
    val backgroundColor: Long = backgroundColor

    @JvmField
    val contentColor: Long = contentColor

    @JvmField
    val textStyle: TextStyle = textStyle

    @JvmField
    val onValueChange: (Float) -> Unit = onValueChange

    @JvmField
    val onDismiss: () -> Unit = onDismiss

    @JvmField
    val flags: Int = flags

    /**
     * The incoming changed value is ignored. Setting bit 0 of flags marks the call as forced, so
     * settingsPanel runs its body instead of skipping; updateChangedFlags then prepares the
     * remaining bits for the new call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        SettingsPanels.settingsPanel(
            modifier,
            backgroundColor,
            contentColor,
            textStyle,
            onValueChange,
            onDismiss,
            composer,
            updateChangedFlags(flags or 1)
        )
    }
}
