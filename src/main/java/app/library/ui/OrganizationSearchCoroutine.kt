/*
 * Runs two suspend lookups for the organization held in localSelected and reports through Compose
 * state holders. fetchOrgsToRemove runs first and its list is stored. Only when that list is empty
 * does libraryCardValidation run, with the stored card number and PIN. isRemoving is set true
 * before the first call and false on both normal exits after it.
 */
package app.library.ui

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.AutoCompleteOrganization
import com.dorbelia.core.models.LibraryCardInputs
import com.dorbelia.core.models.OrganizationsToRemoveOnAddResponse

suspend fun searchOrganization(
    typedInput: String,
    localSelected: MutableState<AutoCompleteOrganization?>,
    orgsToRemove: MutableState<List<*>>,
    isRemoving: MutableState<Boolean>,
    cardInputsHolder: MutableState<LibraryCardInputs>,
    errorText: MutableState<String>,
    fetchOrgsToRemove: suspend (String) -> OrganizationsToRemoveOnAddResponse,
    libraryCardValidation: suspend (String, String, String) -> Boolean,
    onFinished: () -> Unit
) {
    // If nothing is selected, or the selection has no id, the function returns without touching
    // any state.
    val selected = localSelected.value ?: return
    val selectedOrgId = selected.id ?: return

    isRemoving.value = true
    val orgsToRemoveResponse = fetchOrgsToRemove(selectedOrgId)
    orgsToRemove.value = orgsToRemoveResponse.orgsToRemove

    // A non-empty list ends the search here: validation is skipped and errorText keeps its old
    // value.
    if (orgsToRemove.value.isNotEmpty()) {
        isRemoving.value = false
        return
    }
    // The inputs are read only after the first call returns, so any edit made while it was pending
    // is the one that gets validated.
    val cardNumber = cardInputsHolder.value.cardNumber
    val pin = cardInputsHolder.value.cardPin

    val success = libraryCardValidation(cardNumber, pin, selectedOrgId)
    isRemoving.value = false
    if (success) {
        onFinished()
    } else {
        // On failure errorText receives typedInput itself, not a message from the validator.
        errorText.value = typedInput
    }
}
