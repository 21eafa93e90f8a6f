package app.state

import androidx.compose.runtime.Composable
import app.library3.ObservableStateWrapper
import io.reactivex.rxjava3.subjects.BehaviorSubject
import messages.rememberMessageState

/**
 * The community screen's message (CommunityContent's loan state): the view model's message text as
 * a state the routes read and clear (see [rememberMessageState]).
 */
@Composable
fun collectAsLoanState(messages: BehaviorSubject<String>): ObservableStateWrapper = rememberMessageState(messages)
