/*
 * Exposes Compose runtime operations as static methods under the names hand-written compiled
 * Compose calls, each forwarding unchanged to the matching Effects method. It keeps no state;
 * methods taking a Composer must run during composition with the caller's composer.
 */
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/** Compose runtime calls that hand-written compiled Compose makes, under the name its callers use. */
object ComposeHelpers {
    /**
     * set and updateNode are two names for one call: Effects.updateNode runs block on the current
     * node only when value changed.
     */
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Effects.updateNode(composer, value, block)

    @JvmStatic
    fun <T, V> updateNode(composer: Composer, value: V, block: T.(V) -> Unit) = Effects.updateNode(composer, value, block)

    @JvmStatic
    fun <T> derivedStateOf(calculation: () -> T): State<T> = Effects.derivedStateOf(calculation)

    @JvmStatic
    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = Effects.mutableStateOf(value, policy)

    @JvmStatic
    fun <T> rememberUpdatedState(value: T, composer: Composer): State<T> = Effects.rememberUpdatedState(value, composer)

    /**
     * Effects casts effect to a DisposableEffectScope lambda, so callers must pass one.
     */
    @JvmStatic
    fun disposableEffect(key: Any?, effect: Any, composer: Composer) = Effects.disposableEffect(key, effect, composer)

    /**
     * Takes composer first, unlike disposableEffect, which takes it last.
     */
    @JvmStatic
    fun launchedEffect(composer: Composer, key: Any?, block: Any) = Effects.launchedEffect(composer, key, block)

    @JvmStatic
    fun createCoroutineScope(composer: Composer): CoroutineScope = Effects.createCoroutineScope(composer)
}
