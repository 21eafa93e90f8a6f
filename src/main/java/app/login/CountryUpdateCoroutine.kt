package app.login

import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.dorbelia.library.login.LoginFragment
import kotlinx.coroutines.CoroutineScope

// Loads the chosen country's data in the activity, then flags the UI state; any failure ends up as an error message.
class CountryUpdateCoroutine(
    val fragment: LoginFragment,
    val country: Country
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs as a coroutine body; the scope argument is never used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            (fragment.activity as? MainActivity)?.fetchCountryData(country, false)
            val loginViewModel = fragment.viewModel
            loginViewModel.uiState.value = loginViewModel.uiState.value.copy(countryUpdated = true)
        } catch (e: Exception) {
            // A failure in fetching or in the state update leaves countryUpdated unchanged and
            // only sets errorMessage.
            fragment.viewModel.uiState.value = fragment.viewModel.uiState.value.copy(
                errorMessage = fragment.getFormattedString(R.string.error_generic, e.message.toString())
            )
        }
    }
}
