package app.ordering

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** A screen's state under the name its list uses; the type argument names what it holds. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias StateHolder<T> = MutableState<*>

typealias IntStateHolder = MutableIntState
