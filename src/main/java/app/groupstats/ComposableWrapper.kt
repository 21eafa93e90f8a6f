/*
 * Re-invokes a BookScreens composable with the stored content: mode 0 shows search suggestions,
 * any other mode shows onboarding steps.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.groupstats

import app.dorbelia.ui.BookScreens
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import app.ordering.ComposerUpdater

internal class ComposableWrapper(private val content: () -> Unit, private val flags: Int, private val mode: Int) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The caller's flags argument is ignored; the stored flags, with the low bit set, are used
        // instead.
        val changed = ComposerUpdater.updateChangedFlags(this.flags or 1)
        when (mode) {
            0 -> BookScreens.showSearchSuggestions(content, composer, changed)
            else -> BookScreens.showOnboardingSteps(content, composer, changed)
        }
    }
}
