package app.runtime

import androidx.compose.runtime.MutableState

/** A mutable snapshot state of any value. */
typealias WritableState = MutableState<Any?>
