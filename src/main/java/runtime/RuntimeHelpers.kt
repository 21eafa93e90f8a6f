@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package runtime

import androidx.compose.runtime.Composer

/** Composer runtime calls of hand-written compiled Compose, under the name its callers use. */
object RuntimeHelpers {
    /** The runtime's updateChangedFlags: the $changed bits a restarted group passes on. */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** Updater.set: applies [block] to the current node when [value] is new. */
    @JvmStatic
    fun <T, V> setNodeValue(composer: Composer, value: V, block: T.(V) -> Unit) = Effects.updateNode(composer, value, block)
}
