/*
 * Runs function, then clears flag; if function throws, flag stays set.
 */
package app.library.ui

import androidx.compose.runtime.MutableState

suspend fun ResetFlagCoroutine(function: Function0<Unit>, flag: MutableState<Boolean>) {
    function.invoke()
    flag.value = false
}
