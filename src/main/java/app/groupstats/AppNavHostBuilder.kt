/*
 * Registers the app's screens on a navigation graph. Invoking an instance with a NavGraphBuilder
 * adds ten destinations, from Dest.Library to Dest.PaperBooks, and wraps each one's content object
 * with composableLambdaInstance. The constructor only stores references, so no screen is built
 * until invoke runs, and invoke must be given the builder of the graph being set up. Every
 * destination receives the same navController, and most share the same viewModel and MutableState
 * holders. So a value one screen writes into, say, groupState is what every other screen given
 * groupState reads next.
 */
package app.groupstats

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import elridex.ElriDexFragmentReference
import app.reader.ui.ActionDispatchLambda
import app.books.BookItem
import app.audio.CallbackDispatcher
import app.ui.AppNavContentLambda
import app.ui.ScreenContentLambda2
import app.groups.GroupOverviewViewModel
import app.library.ui.BackStackContent
import app.library.ui.LibraryPageLambda
import app.login2.NavGraphLambda
import app.navhost.addNavigationDestination
import app.navigation.Dest
import app.data.Resource
import kotlinx.coroutines.CoroutineScope as ScopeHolder
import app.ui.loans.ScreenLambda
import app.sync.BookSyncLoader
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import androidx.compose.material.BottomSheetScaffoldState

/**
 * Because it is a (NavGraphBuilder) -> Unit, an instance can be passed wherever a graph-building
 * lambda is expected. The MutableState fields are shared holders, not values: screens read and
 * write them during composition, so the holders must outlive any single destination. Several are
 * typed with a star projection, so this class cannot write them through these types and only hands
 * them on.
 */
class AppNavHostBuilder(
    private val filterState: MutableState<*>,
    private val session: MutableState<*>,
    private val mapState: MutableState<Map<String, String>>,
    private val groupState: MutableState<Resource<Group>>,
    private val organizationState: MutableState<Resource<Organization>>,
    private val dataSource: MutableState<*>,
    private val refreshState: MutableState<*>,
    private val titleState: MutableState<*>,
    private val bookState: MutableState<BookItem?>,
    private val flagState: MutableState<Boolean>,
    private val pageState: MutableState<*>,
    private val dialogState: MutableState<*>,
    private val scope: ScopeHolder,
    private val navController: NavHostController,
    private val elriDexReference: ElriDexFragmentReference,
    private val callbackDispatcher: CallbackDispatcher,
    private val dispatcher: ActionDispatchLambda,
    private val viewModel: GroupOverviewViewModel,
    private val sheetState: BottomSheetScaffoldState
) : (NavGraphBuilder) -> Unit {

    /**
     * Each block below pairs one Dest with a content object, and the integer given to
     * composableLambdaInstance is different for every destination, so no two registrations share a
     * key. Each content object receives only the holders it is given here: Library takes the most,
     * while Account takes only navController, groupState and a number.
     */
    override operator fun invoke(navGraphBuilder: NavGraphBuilder) {
        val navGraphBuilderApp = navGraphBuilder
        // Library is the only destination given pageState, and it receives nearly every shared
        // holder, including filterState, which Checkout also takes, and refreshState, which
        // Options also takes.
        navGraphBuilderApp.addNavigationDestination(
            Dest.Library,
            composableLambdaInstance(
                594833299,
                true,
                LibraryPageLambda(
                    viewModel,
                    sheetState,
                    scope,
                    dispatcher,
                    elriDexReference,
                    filterState,
                    session,
                    callbackDispatcher,
                    mapState,
                    groupState,
                    organizationState,
                    dataSource,
                    refreshState,
                    titleState,
                    bookState,
                    flagState,
                    navController,
                    pageState
                )
            )
        )

        // Stats shows the group overview through GroupBookScreenContent, which reads groupState,
        // organizationState, bookState, mapState and flagState when it composes.
        navGraphBuilderApp.addNavigationDestination(
            Dest.Stats,
            composableLambdaInstance(
                -182209846,
                true,
                GroupBookScreenContent(
                    viewModel,
                    elriDexReference,
                    scope,
                    session,
                    sheetState,
                    dispatcher,
                    callbackDispatcher,
                    groupState,
                    organizationState,
                    bookState,
                    mapState,
                    flagState,
                    navController
                )
            )
        )

        navGraphBuilderApp.addNavigationDestination(
            Dest.Checkout,
            composableLambdaInstance(
                -1638622901,
                true,
                ScreenLambda(
                    session,
                    viewModel,
                    scope,
                    sheetState,
                    dispatcher,
                    callbackDispatcher,
                    filterState,
                    flagState,
                    navController
                )
            )
        )

        // CheckoutSync and CheckoutImages take none of the MutableState holders, only viewModel,
        // navController and other shared objects plus a leading or trailing number.
        navGraphBuilderApp.addNavigationDestination(
            Dest.CheckoutSync,
            composableLambdaInstance(
                1199931340,
                true,
                BookSyncLoader(
                    6,
                    viewModel,
                    navController
                )
            )
        )

        navGraphBuilderApp.addNavigationDestination(
            Dest.CheckoutImages,
            composableLambdaInstance(
                -256481715,
                true,
                AppNavContentLambda(
                    viewModel,
                    scope,
                    sheetState,
                    dispatcher,
                    callbackDispatcher,
                    navController,
                    8
                )
            )
        )

        navGraphBuilderApp.addNavigationDestination(
            Dest.Options,
            composableLambdaInstance(
                -1712894770,
                true,
                NavGraphLambda(
                    viewModel,
                    callbackDispatcher,
                    refreshState,
                    navController,
                    dataSource
                )
            )
        )

        navGraphBuilderApp.addNavigationDestination(
            Dest.Account,
            composableLambdaInstance(
                1125659471,
                true,
                BackStackContent(
                    navController,
                    groupState,
                    1
                )
            )
        )

        navGraphBuilderApp.addNavigationDestination(
            Dest.Logout,
            composableLambdaInstance(
                -330753584,
                true,
                ScreenContentLambda2(
                    groupState,
                    viewModel,
                    navController,
                    10
                )
            )
        )

        // RouteContent is built here and for PaperBooks from different argument lists, so each
        // call selects a different constructor; EditUser's takes session and mapState.
        navGraphBuilderApp.addNavigationDestination(
            Dest.EditUser,
            composableLambdaInstance(
                -1787166639,
                true,
                RouteContent(
                    session,
                    viewModel,
                    navController,
                    mapState
                )
            )
        )

        // PaperBooks is the only destination given dialogState.
        navGraphBuilderApp.addNavigationDestination(
            Dest.PaperBooks,
            composableLambdaInstance(
                1051387602,
                true,
                RouteContent(
                    viewModel,
                    groupState,
                    dialogState,
                    navController
                )
            )
        )
    }

}
