package app.signup

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the call on the given session returns; adds nothing else.
 */
suspend fun suspendStepOne(session: ModalBottomSheetState) {
    session.hide()
}
