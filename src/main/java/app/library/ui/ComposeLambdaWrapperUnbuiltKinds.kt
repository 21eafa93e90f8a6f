/*
 * Stores the arguments of one composable call and makes that call when invoked with a composer.
 * Both constructors fill the same six fields. invoke picks the target by variant and casts first
 * and second to that target's parameter types, so a mismatched pair fails with a
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.library.ui

import S6.ExpandableSection
import S6.StatSummary
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.render.SelectionControl
import com.dorbelia.core.models.Stat
import com.dorbelia.core.models.StatIntervalOption
import kotlin.jvm.internal.Lambda

/**
 * Kinds 1-3 of ComposeLambdaWrapper, which nothing constructs (ExpandableSection, SelectionControl,
 * StatSummary stand nowhere); split off from ComposeLambdaWrapper.kt, which keeps kind 0. Stays out of the build.
 */
class ComposeLambdaWrapperUnbuiltKinds : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Only 1 and 2 are matched; any other value, including 0, reaches StatSummary.
     */
    val variant: Int
    val first: Any?
    val enabled: Boolean
    val second: Any?
    val changed: Int
    val defaults: Int

    constructor(
        first: Any?,
        second: Any?,
        enabled: Boolean,
        changed: Int,
        defaults: Int,
        variant: Int,
    ) : super(2) {
        this.variant = variant
        this.first = first
        this.second = second
        this.enabled = enabled
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Typed form for ExpandableSection: variant is always 1, first is the modifier and second the
     * content.
     */
    constructor(
        enabled: Boolean,
        modifier: Modifier,
        content: Function3<*, *, *, *>,
        changed: Int,
        defaults: Int,
    ) : super(2) {
        variant = 1
        this.enabled = enabled
        first = modifier
        second = content
        this.changed = changed
        this.defaults = defaults
    }

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (variant) {
            1 -> {
                // Bit 0 is set before updateChangedFlags, so changed 0b110 goes in as 0b111; every
                // branch does the same.
                val updated = updateChangedFlags(changed or 1)
                ExpandableSection(enabled, first as Modifier, second as Function3<*, *, *, *>, composer, updated, defaults)
            }
            2 -> {
                val updated = updateChangedFlags(changed or 1)
                SelectionControl(first as Function1<*, *>, second as Function0<*>, enabled, composer, updated, defaults)
            }
            else -> {
                val updated = updateChangedFlags(changed or 1)
                // The enabled flag goes third here, after the stat and its interval option.
                StatSummary(first as Stat, second as StatIntervalOption, enabled, composer, updated, defaults)
            }
        }
    }
}
