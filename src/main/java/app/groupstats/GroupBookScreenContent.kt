/*
 * Composes the Stats destination. It reads the current group, organization, book, map and flag
 * values from the shared holders and passes them into GroupOverviewContent2, along with navigation
 * helpers built around navController. Since the holders are read inside composition, a later write
 * to any of them recomposes this screen with the new values. Flag changes come back through
 * ScopedFlagAction, which is handed flagState itself rather than its value.
 */
package app.groupstats

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import elridex.ElriDexFragmentReference
import app.reader.ui.ActionDispatchLambda
import app.books.BookItem
import app.audio.CallbackDispatcher
import app.checkout.CheckoutNavAction
import app.groups.GroupOverviewViewModel
import androidx.navigation.NavAction
import app.groupstats.GroupOverviewContent2
import app.data.Resource
import kotlinx.coroutines.CoroutineScope as ScopeHolder
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import androidx.compose.material.BottomSheetScaffoldState

class GroupBookScreenContent(
    private val viewModel: GroupOverviewViewModel,
    private val elriDexReference: ElriDexFragmentReference,
    private val scopeHolder: ScopeHolder,
    private val sessionState: MutableState<*>,
    private val modifier: BottomSheetScaffoldState,
    private val dispatcher: ActionDispatchLambda,
    private val callbackDispatcher: CallbackDispatcher,
    private val groupState: MutableState<Resource<Group>>,
    private val organizationState: MutableState<Resource<Organization>>,
    private val bookState: MutableState<BookItem?>,
    private val mapState: MutableState<Map<String, String>>,
    private val flagState: MutableState<Boolean>,
    private val navController: NavHostController
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, i: Int) {
        val group = groupState.value.data
        val organization = organizationState.value.data
        val viewModelNav = viewModel
        // Bound reference to GroupOverviewViewModel.getCoverUrl
        val fragmentOpenDialog = CallbackDispatcher(
            1,
            viewModelNav,
            GroupOverviewViewModel::class.java,
            "getCoverUrl",
            "getCoverUrl(Ljava/lang/String;)Ljava/lang/String;",
            0,
            23
        )
        // bookState must hold a BookItem whenever this screen composes, because the value is
        // forced with !! below, which throws NullPointerException on null.
        val bookStateNav = bookState.value
        val mutableStateNav = mapState.value
        val mutableStateNav2 = flagState.value
        // The four navigation helpers each wrap the same navController; DispatchNavAction is the
        // only one that also receives dispatcher.
        val navigationCallback = androidx.navigation.compose.o_2(navController, 10)
        val checkoutNavAction = CheckoutNavAction(navController, 10)
        val navAction = NavAction(navController, 2)
        val dispatchNavAction = DispatchNavAction(navController, dispatcher, 2)
        val elriDexFragmentReferenceNav = elriDexReference
        val fragmentContentScope = scopeHolder
        // ScopedFlagAction is given the holder flagState along with the coroutine scope and view
        // model. It is therefore the path by which GroupOverviewContent2 can change the flag,
        // which it otherwise receives only as the plain Boolean mutableStateNav2.
        val scopedFlagAction = ScopedFlagAction(fragmentContentScope, viewModelNav, flagState, 1)
        GroupOverviewContent2(
            group,
            organization,
            elriDexFragmentReferenceNav,
            navigationCallback,
            viewModelNav,
            fragmentContentScope,
            fragmentOpenDialog,
            sessionState,
            modifier,
            dispatcher,
            checkoutNavAction,
            callbackDispatcher,
            navAction,
            dispatchNavAction,
            bookStateNav!!,
            mutableStateNav,
            mutableStateNav2,
            scopedFlagAction,
            composer,
            294984,
            262144
        )
    }
}
