// Settles R8-renamed names of androidx.compose.foundation.ScrollState: the first commit's calls stay as written.

package app.ui.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.IntState

/** ScrollState's field a: the int state behind ScrollState.value (the scroll position in px). */
val ScrollState.a: IntState
    get() = object : IntState {
        override val intValue: Int get() = this@a.value
    }

/** IntState.getIntValue(). */
fun IntState.m(): Int = intValue

/** MutableIntState.setIntValue(int). */
fun androidx.compose.runtime.MutableIntState.n(value: Int) {
    intValue = value
}
