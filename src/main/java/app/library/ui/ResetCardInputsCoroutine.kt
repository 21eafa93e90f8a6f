/*
 * When emailValid is true, copies cardNumber into the card inputs and clears emailValidation;
 * otherwise nothing changes.
 */
package app.library.ui

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.LibraryCardInputs

suspend fun resetCardInputs(
    cardNumber: String,
    emailValid: MutableState<Boolean>,
    cardInputs: MutableState<LibraryCardInputs>,
    emailValidation: MutableState<Boolean>
) {
    if (emailValid.value) {
        // copy keeps every other LibraryCardInputs field as it was.
        cardInputs.value = cardInputs.value.copy(cardNumber = cardNumber)
        emailValidation.value = false
    }
}
