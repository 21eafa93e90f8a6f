/*
 * Registers four join-code destinations on a navigation graph, each backed by its own composable
 * block with a fixed key. The same content state, outer screen content and state holder go to all
 * four screens, so they render into shared state. The checkout state and route callbacks go only
 * to the code-entry and result screens.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import kotlinx.coroutines.CoroutineScope
import lambdas.ComposableLambda as ComposableBlock
import app.garrario.GarraRioFragmentProvider
import app.garrario.GarraRioViewModel
import app.ui.loans.LoanScreenContent
import navgraph.NavGraphBuilders
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import routes.JoinCodeRoutes
import app.library3.ObservableStateWrapper

// Registers the join code screens on the nav graph
class GarraRioNavGraphBuilder(
    val garraRioViewModel: GarraRioViewModel,
    val scope: CoroutineScope,
    val bookId: String,
    val navActions: NavHostController,
    val userState: MutableState<Any?>,
    val contentState: MutableState<Any?>,
    val screenContent: ComposableLambda,
    val stateHolder: ObservableStateWrapper,
    val checkoutState: MutableState<Any?>,
    val routeCallbacks: GarraRioFragmentProvider,
    val pendingState: MutableState<Any?>
) : (Any?) -> Any {

    /**
     * builder must be a NavGraphBuilder. Each route is registered with its own content block and a
     * fixed group key, and those keys must stay distinct and stable.
     */
    override fun invoke(builder: Any?): Any {
        // A builder of any other type throws ClassCastException before any route is registered.
        val graphBuilder = builder as NavGraphBuilder
        // Besides the shared screen state, the join_codes route receives the view model, coroutine
        // scope, book id, navigation controller and user state.
        val garraRioContent = ComposeScreenLambda(
            garraRioViewModel, scope, bookId, navActions, userState, contentState, screenContent, stateHolder
        )
        NavGraphBuilders.composable(graphBuilder, "join_codes", ComposableBlock(garraRioContent, true, 1374347404))
        // The code-entry screen is the only one that also gets the pending state.
        val entryContent = LoanScreenContent(
            navActions,
            checkoutState,
            garraRioViewModel,
            routeCallbacks,
            scope,
            userState,
            pendingState,
            contentState,
            screenContent,
            stateHolder
        )
        NavGraphBuilders.composable(graphBuilder, JoinCodeRoutes.CODE_ENTRY, ComposableBlock(entryContent, true, 1061565699))
        // The info screen needs only the shared screen state.
        val infoContent = RouteContentLambda(contentState as Any, screenContent as Any, stateHolder as Any, 0)
        NavGraphBuilders.composable(graphBuilder, JoinCodeRoutes.CODE_INFO, ComposableBlock(infoContent, true, -1070099388))
        // The result screen uses the caseId 0 constructor, which wraps the shared scaffold around
        // a block built from the checkout state, callbacks and view model.
        val resultContent = AppNavContentLambda(
            contentState, screenContent, stateHolder, checkoutState, routeCallbacks, garraRioViewModel
        )
        NavGraphBuilders.composable(graphBuilder, JoinCodeRoutes.CODE_RESULT, ComposableBlock(resultContent, true, 1093202821))
        return Unit
    }
}
