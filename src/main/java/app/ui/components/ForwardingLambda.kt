/*
 * Stores the arguments for one of three composable calls and repeats that call when invoked with a
 * composer. `mode` selects the target, and `value` holds that target's first argument. Which
 * stored integer is treated as the change mask depends on the mode.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import actions.IdGenerator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import entries.Entry
import settings.SettingsCompanion

/**
 * Restart lambda that invokes one of three composables, chosen by [mode], again with the stored arguments.
 */
class ForwardingLambda(
    val value: Any?,
    val changed: Int,
    val callback: Int,
    val flags: Int,
    val mode: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The arguments are reordered here: `content` becomes `value`, and the mode is fixed at 1.
     * Modes 0 and 2 are only reachable through the primary constructor.
     */
    constructor(changed: Int, content: (Composer, Int) -> Unit, callback: Int, flags: Int) :
        this(content, changed, callback, flags, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignored: Int) {
        when (mode) {
            // Mode 0 passes `changed` and `callback` through as plain values and sends `flags`,
            // with its lowest bit set, through `updateChangedFlags`.
            0 -> IdGenerator.clickableItem(
                value as (() -> Unit),
                changed,
                callback,
                composer,
                updateChangedFlags(flags or 1)
            )
            // In modes 1 and 2 the field named `callback` is the one that gets its lowest bit set
            // and goes through `updateChangedFlags`, while `flags` is passed on unchanged.
            1 -> SettingsCompanion.section(
                changed,
                value as ((Composer, Int) -> Unit),
                composer,
                updateChangedFlags(callback or 1),
                flags
            )
            else -> SettingsCompanion.entry(
                value as Entry,
                changed,
                composer,
                updateChangedFlags(callback or 1),
                flags
            )
        }
    }
}
