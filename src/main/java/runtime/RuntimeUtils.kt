package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/** Compose runtime calls of hand-written compiled Compose, under the name its callers use. */
object RuntimeUtils {
    /** Updater.set: applies [block] to the current node when [value] is new. */
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Effects.updateNode(composer, value, block)

    @JvmStatic
    fun <T> derivedState(calculation: () -> T): State<T> = Effects.derivedStateOf(calculation)
}
