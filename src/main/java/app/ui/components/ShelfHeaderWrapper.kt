/*
 * Holds the arguments of one ShelfHeader call plus its change and default flags, so that invoke
 * with a Composer repeats that call; only the change flags are adjusted.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import app.header.ShelfHeaders
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Re-invokes [ShelfHeaders.ShelfHeader] with the captured arguments and updated change flags.
 */
class ShelfHeaderWrapper(
    @JvmField val onBack: () -> Unit,
    @JvmField val titleRes: Int,
    @JvmField val subtitleRes: Int?,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        (changedArg as Number).toInt()
        // The incoming changed value is read but ignored. The stored changedFlags with bit 0 set
        // go through updateChangedFlags, so 6 becomes 7, and defaultFlags are passed on as stored.
        val changed = updateChangedFlags(changedFlags or 1)
        ShelfHeaders.ShelfHeader(onBack, titleRes, subtitleRes, title, subtitle, composer, changed, defaultFlags)
    }
}
