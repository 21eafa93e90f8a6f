package app.ordering

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.coroutines.CoroutineContext

/** Keys of the Compose runtime coroutine context elements. */
object RuntimeDefaults {
    val FrameClockKey: CoroutineContext.Key<*> = MonotonicFrameClock.Key

    /** The mutation policy of a float state: structural equality. */
    val DefaultPolicy: SnapshotMutationPolicy<Float> = structuralEqualityPolicy()
}
