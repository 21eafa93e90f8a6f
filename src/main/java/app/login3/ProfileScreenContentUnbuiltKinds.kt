/*
 * Two composable overloads that pass every argument unchanged and in the same order to another
 * composable: the first to contentScreen (content state, sections, callbacks and five actions),
 * the second to mainScreen (route, navigation and the screen's states).
 */
package app.login3

import androidx.compose.runtime.MutableState
import app.profile.BookActionHandler
import app.bookshelf.ui.ActionLambda
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composable

// ProfileScreenContent.kt's two other overloads, moved out of it: nothing in the app calls them.
@Composable
fun ProfileScreenContent(
    contentState: ContentState,
    enabled: Boolean,
    callbacks: BookActionHandler,
    firstSection: Section,
    secondSection: Section,
    firstCallback: ContentCallback,
    firstAction: ActionLambda,
    selectCallback: ContentSelectCallback,
    secondAction: ActionLambda,
    thirdAction: ActionLambda,
    secondCallback: ContentCallback,
    fourthAction: ActionLambda,
    fifthAction: ActionLambda
) {
    // Arguments go by position, so their order must match contentScreen's parameter list exactly.
    contentScreen(
        contentState, enabled, callbacks, firstSection, secondSection, firstCallback, firstAction,
        selectCallback, secondAction, thirdAction, secondCallback, fourthAction, fifthAction
    )
}

@Composable
fun ProfileScreenContent(
    route: String,
    navigation: NavigationHost,
    firstState: MutableState<Boolean>,
    routeHandler: RouteHandler,
    scope: CoroutineScope,
    hostState: HostState,
    pageState: PageState,
    panelState: PanelState,
    detailState: DetailState,
    pageActions: PageActions,
    secondState: MutableState<Boolean>,
    sessionState: SessionState,
    enabled: Boolean
) {
    // Also positional, so reordering parameters here or in mainScreen silently swaps values of the
    // same type, such as the two MutableState<Boolean> flags.
    mainScreen(
        route, navigation, firstState, routeHandler, scope, hostState, pageState, panelState, detailState,
        pageActions, secondState, sessionState, enabled
    )
}
