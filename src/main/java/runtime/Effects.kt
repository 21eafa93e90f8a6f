/*
 * Lets code that holds a Composer but is not itself a @Composable function call Compose runtime
 * APIs. Composable APIs are wrapped in a @Composable lambda that is cast to (Composer, Int) and
 * invoked with the caller's composer; the suppressions allow those casts and access to non-public
 * runtime members such as createCompositionCoroutineScope.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext

/** Compose runtime calls (effects, states, node updates) that hand-written compiled Compose makes. */
object Effects {
    /** Updater.set: applies [block] to the current node when [value] is new. */
    @JvmStatic
    fun <T, V> updateNode(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

    @JvmStatic
    fun <T> rememberUpdatedState(value: T, composer: Composer): State<T> {
        // A @Composable lambda compiles to a function taking (Composer, Int), so the cast lets
        // this plain method run it; 0 passes no change flags.
        val call: @Composable () -> State<T> = { androidx.compose.runtime.rememberUpdatedState(value) }
        return (call as (Composer, Int) -> State<T>).invoke(composer, 0)
    }

    /**
     * mutableValueOf and mutableStateOf are the same call under two names, as derivedValueOf is
     * for the one-argument derivedStateOf.
     */
    @JvmStatic
    fun <T> mutableValueOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> =
        androidx.compose.runtime.mutableStateOf(value, policy)

    @JvmStatic
    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> =
        androidx.compose.runtime.mutableStateOf(value, policy)

    @JvmStatic
    fun <T> derivedStateOf(calculation: () -> T): State<T> = androidx.compose.runtime.derivedStateOf(calculation)

    /**
     * The policy decides when a recomputed value counts as changed, so readers are not notified
     * for an equal result.
     */
    @JvmStatic
    fun <T> derivedStateOf(policy: SnapshotMutationPolicy<T>, calculation: () -> T): State<T> =
        androidx.compose.runtime.derivedStateOf(policy, calculation)

    @JvmStatic
    fun <T> derivedValueOf(calculation: () -> T): State<T> = androidx.compose.runtime.derivedStateOf(calculation)

    /** LaunchedEffect(key, block); [block] is the compiled suspend lambda. */
    @JvmStatic
    fun launchedEffect(composer: Composer, key: Any?, block: Any) {
        // LaunchedEffect cancels the running block and starts it again whenever key changes, and
        // cancels it when the call leaves composition.
        val effect = block as suspend CoroutineScope.() -> Unit
        val call: @Composable () -> Unit = { LaunchedEffect(key, effect) }
        (call as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * Same call with the composer last, matching disposableEffect's argument order.
     */
    @JvmStatic
    fun launchedEffectForKey(key: Any?, block: Any, composer: Composer) = launchedEffect(composer, key, block)

    /** DisposableEffect(key, effect). */
    @JvmStatic
    fun disposableEffect(key: Any?, effect: Any, composer: Composer) {
        // DisposableEffect runs body when key first enters or changes, calling the previous
        // result's onDispose before rerunning and on leaving composition.
        val body = effect as DisposableEffectScope.() -> DisposableEffectResult
        val call: @Composable () -> Unit = { DisposableEffect(key, body) }
        (call as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** The coroutine scope of the composition (what rememberCoroutineScope remembers). */
    @JvmStatic
    fun createCoroutineScope(composer: Composer): CoroutineScope =
        androidx.compose.runtime.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
}
