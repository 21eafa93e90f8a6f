/*
 * Holds every argument of a PlayerSection call so the composition can invoke it again with a new
 * composer. The stored values are passed through unchanged, except the three flag words.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import app.util2.AppHelpers
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.downloads.Result
import kotlinx.coroutines.flow.Flow

internal class ContentHost(val modifier: Modifier, val dispatcher: Flow<*>, val selected: Function1<Any?, Unit>?, val onClick: Function1<Any?, Unit>?, val enabled: Boolean, val onLongClick: Boolean, val onDismiss: Function1<Any?, Unit>?, val interaction: Function1<Any?, Unit>?, val clip: State<*>, val bool: Boolean, val shape: Result<*>, val colors: MutableState<*>, val onValueChange: Function1<Any?, Unit>?, val valueState: MutableState<*>, val pressState: State<*>, val block: Function2<Composer, Int, Unit>?, val label: Function1<Any?, Unit>?, val onFocus: Function2<Composer, Int, Unit>?, val tag: String, val durationMillis: Long, val icon: ComposableLambda, val changed: Int, val changed1: Int, val changed2: Int, val defaults: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(value: Composer, changed: Int) {
        // This uses the stored this.changed, not the invoke parameter of the same name, which is
        // never read. Or-ing in 1 sets the lowest bit before updateChangedFlags adjusts the word.
        val updatedFlags = updateChangedFlags(this.changed or 1)
        // The second and third flag words pass through updateChangedFlags without the extra bit.
        val updatedFlags1 = updateChangedFlags(changed1)
        val updatedFlags2 = updateChangedFlags(changed2)
        // The composer given to invoke goes in the slot after icon, and defaults is passed as
        // stored.
        AppHelpers.PlayerSection(modifier, dispatcher, selected, onClick, enabled, onLongClick, onDismiss, interaction, clip, bool, shape, colors, onValueChange, valueState, pressState, block, label, onFocus, tag, durationMillis, icon, value, updatedFlags, updatedFlags1, updatedFlags2, defaults)
    }
}
