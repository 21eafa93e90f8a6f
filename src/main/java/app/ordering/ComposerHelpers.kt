@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ordering

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Composer runtime calls that hand-written compiled Compose makes. */
object ComposerHelpers {
    /** The runtime's updateChangedFlags: the $changed bits a restarted group passes on. */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** Updater.set: applies [block] to the current node when [value] is new. */
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)
}
