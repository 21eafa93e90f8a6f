@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ordering

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.Updater
import kotlinx.coroutines.CoroutineScope

/** Composer runtime calls that hand-written compiled Compose makes, under the name its callers use. */
object ComposerUpdater {
    /** Updater.set: applies [block] to the current node when [value] is new. */
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

    /** The runtime's updateChangedFlags: the $changed bits a restarted group passes on. */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic
    fun updateFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic
    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> =
        androidx.compose.runtime.mutableStateOf(value, policy)

    /** CompositionLocalProvider(value, content) called from hand-written compiled Compose. */
    @JvmStatic
    fun provide(value: ProvidedValue<*>, content: Any, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable () -> Unit
        val call: @Composable () -> Unit = { CompositionLocalProvider(value, body) }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** LaunchedEffect(key, block) called from hand-written compiled Compose. */
    @JvmStatic
    fun launchEffect(composer: Composer, key: Any?, block: suspend CoroutineScope.() -> Unit) {
        val call: @Composable () -> Unit = { LaunchedEffect(key, block) }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
