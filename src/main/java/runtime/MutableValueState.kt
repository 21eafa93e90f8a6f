package runtime

import androidx.compose.runtime.MutableState

/** A mutable snapshot state of any value. */
typealias MutableValueState = MutableState<Any?>
