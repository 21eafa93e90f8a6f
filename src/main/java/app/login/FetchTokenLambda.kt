/*
 * Fetches a token through the view model's auth service, passing the card number and PIN from its
 * current UI state.
 */
package app.login

class FetchTokenLambda(
    private val viewModel: LibraryAccountViewModel,
    private val userId: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.authService.fetchToken(
        userName = viewModel.uiState.value.cardNumber,
        password = viewModel.uiState.value.cardPin,
        userId = userId,
    )
}
