@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ordering

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Composer runtime values and calls that hand-written compiled Compose reads. */
object ComposeDefaults {
    /** Composer.Empty, the value of a slot not yet remembered. */
    @JvmField val empty: Any = Composer.Empty
    @JvmField val EMPTY: Any = Composer.Empty
    @JvmField val Empty: Any = Composer.Empty

    /** Updater.set: applies [block] to the current node when [value] is new. */
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

    /** The runtime's updateChangedFlags. */
    @JvmStatic
    fun update(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
