/*
 * Passes two blocks to CoroutineLauncher.f with the given scope, one running flagStateCoroutine on
 * flagState and one calling repository.e(). It hands both to CoroutineLauncher.g, then invokes
 * onComplete.
 */
package app.main

import y0.e
import androidx.compose.material.ModalBottomSheetState as ItemScope

import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope

import androidx.compose.runtime.MutableState

import app.ui.rx.MainActivityLambda

internal suspend fun loadAndCallbackCoroutine(
    scope: CoroutineScope,
    onComplete: MainActivityLambda,
    flagState: MutableState<Boolean>,
    repository: ItemScope
) {
    CoroutineLauncher.g(arrayOf(
        CoroutineLauncher.f(scope) { flagStateCoroutine(flagState) },
        CoroutineLauncher.f(scope) { repository.e() }
    ))

    onComplete()
}
