/*
 * Captures a slider's value, change callback and color. When invoked, it draws the slider through
 * ReaderTextStyles.slider, passing changedFlags with its lowest bit set through updateChangedFlags
 * rather than the incoming changed.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.reader.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.reader.ui.ReaderTextStyles
import kotlin.jvm.functions.Function2

class ProgressSliderContent(
    val value: Float,
    val onValueChange: (Float) -> Unit,
    val color: Long,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        val flags = updateChangedFlags(changedFlags or 1)
        ReaderTextStyles.slider(value, onValueChange, color, composer, flags)
    }
}
