package app.signup

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends on the session's g(), as selectCountryStep does without changing any stage.
 */
suspend fun continueStepSuspend(session: ModalBottomSheetState) {
    session.show()
}
