@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.library.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Restart block that recomposes one of several composables with the arguments it was created with;
 * the compiled SettingsMenuItem installs kind 0 (its other kinds are in ComposeLambdaWrapperUnbuiltKinds.kt).
 */
class ComposeLambdaWrapper : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Selects which composable invoke restarts: 0 SettingsMenuItem, 1 ExpandableSection, 2
     * SelectionControl, anything else StatSummary.
     */
    val variant: Int
    val first: Any?
    val enabled: Boolean
    val second: Any?
    val changed: Int
    val defaults: Int

    constructor(
        item: SettingsItemType,
        enabled: Boolean,
        onClick: () -> Unit,
        changed: Int,
        defaults: Int,
    ) : super(2) {
        variant = 0
        first = item
        this.enabled = enabled
        second = onClick
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * changedFlags from the caller are ignored; the flags captured at creation are replayed.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (variant) {
            0 -> {
                // Setting bit 0 forces the restarted call to recompose instead of skipping;
                // updateChangedFlags then adjusts the stored flags for reuse in a new composition.
                val updated = updateChangedFlags(changed or 1)
                SettingsMenuItem(first as SettingsItemType, enabled, second as () -> Unit, composer, updated, defaults)
            }
            // Kinds 1-3 (ExpandableSection, SelectionControl, StatSummary) are in ComposeLambdaWrapperUnbuiltKinds.kt.
            else -> throw IllegalStateException("ComposeLambdaWrapper variant $variant")
        }
    }
}
