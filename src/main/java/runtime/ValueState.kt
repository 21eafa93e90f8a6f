package runtime

/** A read-only Compose state of any value. */
typealias ValueState = androidx.compose.runtime.State<*>
