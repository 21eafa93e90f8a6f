package runtime

/** A snapshot state the home screens read (download and loan-progress maps): androidx.compose.runtime.State. */
typealias SnapshotState = androidx.compose.runtime.State<*>
