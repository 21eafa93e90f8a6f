/*
 * Logs in with a library card for the selected organization. It sets the loading, error and
 * message states around a suspending login call, and calls onSuccess only when that call returns
 * true.
 */
package app.library.ui

import app.checkout.ui.PaperStatFunction
import com.dorbelia.core.models.AutoCompleteOrganization
import com.dorbelia.core.models.LibraryCardInputs
import androidx.compose.runtime.MutableState
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun LibraryCardLoginCoroutine(onSuccess: Function0<Unit>, errorMessage: String, error: MutableState<List<Any>>, selectedOrg: MutableState<AutoCompleteOrganization?>, loginLibraryCard: PaperStatFunction, isLoading: MutableState<Boolean>, cardInputs: MutableState<LibraryCardInputs>, errorMessages: MutableState<String>) {
    error.value = emptyList()
    val organization = selectedOrg.value
    var success = false
    if (organization != null) {
        isLoading.value = true
        val cardNumber = cardInputs.value.cardNumber
        val cardPin = cardInputs.value.cardPin
        val id = organization.id
        // Any result other than true counts as failure, including false and null.
        if (suspendCoroutineUninterceptedOrReturn<Any?> { loginLibraryCard.invoke(cardNumber, cardPin, id, it) } == true) {
            success = true
        }
    }
    // Every path reaches this line, so loading is cleared even when no organization was chosen and
    // the login call never ran.
    isLoading.value = false
    if (success) {
        onSuccess.invoke()
    } else {
        error.value = emptyList()
        errorMessages.value = errorMessage
    }
}
