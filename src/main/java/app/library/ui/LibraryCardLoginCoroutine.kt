package app.library.ui

import app.checkout.ui.PaperStatFunction
import com.dorbelia.core.models.AutoCompleteOrganization
import com.dorbelia.core.models.LibraryCardInputs

/**
 * Clears errors, then tries a card login only when an organization is selected; with none selected
 * it goes straight to the failure branch.
 */
suspend fun LibraryCardLoginCoroutine(onSuccess: Function0<Unit>, errorMessage: String, error: A0.e0_2<List<Any>>, selectedOrg: A0.e0_2<AutoCompleteOrganization?>, loginLibraryCard: PaperStatFunction, isLoading: A0.e0_2<Boolean>, cardInputs: A0.e0_2<LibraryCardInputs>, errorMessages: A0.e0_2<String>) {
    error.value = emptyList()
    val organization = selectedOrg.value
    var success = false
    if (organization != null) {
        isLoading.value = true
        val cardNumber = cardInputs.value.cardNumber
        val cardPin = cardInputs.value.cardPin
        val id = organization.id
        if (loginLibraryCard.invoke(cardNumber, cardPin, id)) {
            success = true
        }
    }
    // The loading flag is cleared on both paths, and before onSuccess runs.
    isLoading.value = false
    if (success) {
        onSuccess.invoke()
    } else {
        // On failure the error list stays empty and only the given message is shown.
        error.value = emptyList()
        errorMessages.value = errorMessage
    }
}
