/*
 * Sets the stage to the country selector, then suspends while the sheet is shown, so it must be
 * called from a coroutine.
 */
package app.signup

import androidx.compose.runtime.MutableState
import androidx.compose.material.ModalBottomSheetState

suspend fun selectCountryStep(
    sheetState: ModalBottomSheetState,
    countrySelectorState: MutableState<SignUpStage?>,
) {
    countrySelectorState.value = SignUpStage.CountrySelector
    sheetState.show()
}
