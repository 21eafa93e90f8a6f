package app.runtime

import androidx.compose.runtime.State

/** A read-only snapshot state of any value. */
typealias ReadableState = State<Any?>
