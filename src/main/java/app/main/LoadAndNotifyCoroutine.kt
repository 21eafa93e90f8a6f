/*
 * Passes two blocks to CoroutineLauncher.f with the given scope, one clearing stateSource and one
 * hiding the sheet. It gives both to CoroutineLauncher.g, then calls onComplete with result.
 */
package app.main

import androidx.compose.material.ModalBottomSheetState

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope

import app.library3.ObservableStateWrapper

import androidx.compose.runtime.MutableState

import app.signup.SignUpMethod

internal suspend fun loadAndNotifyCoroutine(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onComplete: MainActivityHandler,
    result: SignUpMethod,
    flagState: MutableState<Boolean>,
    stateSource: ObservableStateWrapper
) {
    CoroutineLauncher.g(arrayOf(
        CoroutineLauncher.f(scope) {
            // stateSource is set to false only while flagState is true; otherwise it is left
            // unchanged.
            if (flagState.value) stateSource.value = false
        },
        CoroutineLauncher.f(scope) { sheetState.hide() }
    ))

    onComplete.invoke(result)
}
