package runtime

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

/** Snapshot policies as the home screens name them: [structural] is structuralEqualityPolicy(). */
object RuntimeToken {
    val structural: SnapshotMutationPolicy<Any?> get() = structuralEqualityPolicy()
}
