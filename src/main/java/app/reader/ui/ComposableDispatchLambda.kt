/*
 * Draws one of seven reader settings sections, chosen by kind when invoked. Kinds 0 to 5 map to
 * brightness, spacing option, overlay host, line spacing, multi-column and reading aid, and any
 * other value falls to navigation options. Each branch hands the same settings and onChange
 * callback to ReaderSettingsScreen, along with flags derived from the stored changedFlags.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.reader.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.dorbelia.core.models.ReaderSettingsV2
import kotlin.jvm.functions.Function2

class ComposableDispatchLambda(
    val settings: ReaderSettingsV2,
    val onChange: (ReaderSettingsV2) -> Unit,
    val changedFlags: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Builds the same object with onChange and settings swapped in the parameter list, for callers
     * that pass the callback first.
     */
    constructor(
        onChange: (ReaderSettingsV2) -> Unit,
        settings: ReaderSettingsV2,
        changedFlags: Int,
        kind: Int
    ) : this(settings, onChange, changedFlags, kind)

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The incoming changed value is ignored. Every branch sets the lowest bit of changedFlags
        // and passes the result through updateChangedFlags.
        when (kind) {
            0 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                ReaderSettingsScreen.brightnessSection(flags, composer, settings, onChange)
            }
            1 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                ReaderSettingsScreen.spacingOption(flags, composer, settings, onChange)
            }
            2 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                ReaderSettingsScreen.overlayHost(flags, composer, settings, onChange)
            }
            3 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                ReaderSettingsScreen.lineSpacingSection(flags, composer, settings, onChange)
            }
            4 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                ReaderSettingsScreen.multiColumnSection(flags, composer, settings, onChange)
            }
            5 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                ReaderSettingsScreen.readingAidSection(flags, composer, settings, onChange)
            }
            else -> {
                val flags = updateChangedFlags(changedFlags or 1)
                ReaderSettingsScreen.navigationOptions(flags, composer, settings, onChange)
            }
        }
    }
}
