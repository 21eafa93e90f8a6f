/*
 * Chooses the reader's first sheet. Until the listen-and-read onboarding is completed, it marks
 * onboarding active and selects the ListenReadOnboarding tab. Afterwards it runs syncAction and
 * then applies the default selection. Both branches work on the same font size, pager, visibility,
 * margin and sheet states.
 */
package app.reader.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.reader.ReaderViewState
import kotlinx.coroutines.CoroutineScope

class OnboardingFlowCoroutine(
    val viewModel: ReaderViewState,
    val syncAction: suspend () -> Unit,
    val fontSizeState: MutableState<*>,
    val pagerState: MutableState<*>,
    val visibleState: MutableState<*>,
    val scope: CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val marginState: MutableState<*>,
    val onboardingState: MutableState<Boolean>
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (!viewModel.completedListenAndReadOnboarding) {
            onboardingState.value = true
            ReaderScreens.handleSelectedItem(fontSizeState, pagerState, visibleState, scope, sheetState, marginState, ReaderTab.ListenReadOnboarding)
        } else {
            // Sync runs only on this branch, and before the default selection.
            syncAction.invoke()
            ReaderScreens.handleSelectedItemDefault(fontSizeState, pagerState, visibleState, scope, sheetState, marginState)
        }
    }
}
