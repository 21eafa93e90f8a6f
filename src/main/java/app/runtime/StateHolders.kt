package app.runtime

/** The state types compiled Compose passes untyped: a remembered mutable state and a read-only (derived) one. */
typealias StateHolder = androidx.compose.runtime.MutableState<Any?>
typealias ReadState = androidx.compose.runtime.State<Any?>
