package app.runtime

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

/** The snapshot policy compiled Compose passes to mutableStateOf: structuralEqualityPolicy(). */
object Sentinel {
    @JvmStatic
    val structuralPolicy: SnapshotMutationPolicy<Any?> get() = structuralEqualityPolicy()
}
