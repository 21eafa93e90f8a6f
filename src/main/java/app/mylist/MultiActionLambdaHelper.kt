package app.mylist

import androidx.compose.runtime.MutableState
import app.profile.ProfileViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The library-shelf route's start effect (login2 ScreenContentLambda kind 5): it puts the signed-in
 * user's paged reading history, from the profile view model, into [booksState], which the route
 * created holding an empty flow.
 */
class MultiActionLambdaHelper(
    val viewModel: ProfileViewModel,
    val booksState: MutableState<Any?>,
    val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        booksState.value = viewModel.getHistoryBooks()
    }
}
