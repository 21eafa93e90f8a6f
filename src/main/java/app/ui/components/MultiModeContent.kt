/*
 * Packs the arguments of one of four row composables into a single (Composer, Int) lambda class.
 * The primary constructor accepts any mode, while the two secondary constructors fix mode 2 or 3
 * and reorder their parameters. invoke ignores its own Int and forwards the stored value, size,
 * content and enabled; the branch decides whether value or size gets bit 0x1.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.controls.ControlRow
import app.ui.reader.ReaderAction
import app.ui.reader.ReaderControls
import app.ui.toggles.ToggleRow

/**
 * Recomposes one of four composables, chosen by [mode].
 */
class MultiModeContent(
    val enabled: Boolean,
    val content: () -> Unit,
    val value: Int,
    val size: Int,
    val mode: Int
) : (Composer, Int) -> Unit {

    /**
     * Fixes mode 2, which routes to ControlRow.show.
     */
    constructor(value: Int, size: Int, content: () -> Unit, enabled: Boolean) :
        this(enabled, content, value, size, 2)

    /**
     * Fixes mode 3; content must be a ReaderAction, because the else branch casts it back to that
     * type.
     */
    constructor(value: Int, enabled: Boolean, content: ReaderAction, size: Int) :
        this(enabled, content, value, size, 3)

    override fun invoke(composer: Composer, value: Int) {
        when (mode) {
            // Modes 0 and 1 treat this.value as the mask; mode 1 sets 0x1 but does not pass the
            // result through updateChangedFlags.
            0 -> com.bumptech.glide.c.j(updateChangedFlags(this.value or 0x1), size, composer, content, enabled)
            1 -> ToggleRow.show(this.value or 0x1, size, composer, content, enabled)
            // From mode 2 on, size carries the mask instead, and value is passed as stored.
            2 -> ControlRow.show(this.value, updateChangedFlags(size or 0x1), composer, content, enabled)
            else -> ReaderControls.show(
                this.value, enabled, content as ReaderAction, composer, updateChangedFlags(size or 0x1)
            )
        }
    }
}
