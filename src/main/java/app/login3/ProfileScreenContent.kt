package app.login3

import androidx.compose.runtime.MutableState
import app.profile.BookActionHandler
import app.bookshelf.ui.ActionLambda
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.User
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composable

/**
 * These overloads differ only in their parameter lists and pass every argument through unchanged
 * to one screen builder.
 */
@Composable
fun ProfileScreenContent(
    profile: BaseProfile,
    first: UseCase,
    second: UseCase,
    third: UseCase,
    enabled: Boolean,
    user: User,
    state: ScreenState,
    signInUseCase: suspend (AuthProvider) -> Boolean,
    secondState: ScreenState,
    callbacks: BookActionHandler,
    items: List<Any>,
    extra: List<Any>,
    moreItems: List<Any>
) {
    // The argument order must match the profile content signature, because several neighbouring
    // parameters share a type.
    profileContent(
        profile, first, second, third, enabled, user, state, signInUseCase, secondState, callbacks,
        items, extra, moreItems
    )
}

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
    // Several arguments have the same action or callback types, so swapping two of them would
    // still compile while wiring the wrong handler.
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
    // The two boolean states have the same type, so keep firstState and secondState in this order
    // when editing the call.
    mainScreen(
        route, navigation, firstState, routeHandler, scope, hostState, pageState, panelState, detailState,
        pageActions, secondState, sessionState, enabled
    )
}
