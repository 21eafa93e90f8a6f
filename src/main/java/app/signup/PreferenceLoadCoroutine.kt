/*
 * Invoking an instance suspends while the held bottom sheet state is shown.
 */
package app.signup

import androidx.compose.material.ModalBottomSheetState

class PreferenceLoadCoroutine(
    private val preferences: ModalBottomSheetState
) {
    suspend operator fun invoke() {
        preferences.show()
    }
}
