@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import kotlinx.coroutines.CoroutineScope

/** Compose runtime calls as the home screens name them (Runtime.x): each forwards to [Effects], updateChangedFlags to the runtime's own. */
object Runtime {
    /** Updater.set: writes [value] into the current node with [block]. */
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Effects.updateNode(composer, value, block)

    /** The composition's coroutine scope (rememberCoroutineScope's scope). */
    fun createCompositionCoroutineScope(composer: Composer): CoroutineScope = Effects.createCoroutineScope(composer)

    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = Effects.mutableStateOf(value, policy)

    /** LaunchedEffect(key) running [block] (a suspend CoroutineScope.() -> Unit). */
    fun launchedEffect(composer: Composer, key: Any?, block: Any) = Effects.launchedEffect(composer, key, block)

    /** updateChangedFlags: a restart lambda's captured changed flags as its restarted call takes them. */
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
