package app.ordering

import androidx.compose.runtime.State

/** A snapshot state of any value, as the compiled screens read it. */
typealias StateValue = State<Any?>
