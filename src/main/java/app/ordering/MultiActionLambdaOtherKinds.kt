/*
 * A zero-argument lambda whose caseIndex picks one of many unrelated bodies, each casting the
 * captured first and second values to the types that case expects. Most cases run a callback or
 * change state and return Unit. Cases 7, 9 and 22 build and return an object: a DataStore file, a
 * search paging source or a history paging source. Case 24 returns a Boolean. The constructor's
 * caller must pair each index with matching captures, or the cast throws ClassCastException when
 * invoke runs.
 */
package app.ordering

import W3.b
import androidx.compose.runtime.ControlledComposition
import B2.b_2
import androidx.navigation.NavController
import app.ui.loans.AvatarCallbackLambda
import app.ui.loans.CheckoutResultHandler
import app.ui.loans.NavActionLambda
import app.ui.loans.ScreenLambda2
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.IdentityArraySet
import app.login2.SelectionCallback
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.LibraryCard
import com.dorbelia.core.models.LoanQuotas
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.SearchArguments
import com.dorbelia.core.models.StandardBookshelf
import com.dorbelia.core.models.ThemeBookshelf
import com.dorbelia.library.MainActivity
import app.library.ui.GoBackAction
import flags.HolderFlag
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.home.LoanViewModel
import app.ui.NavigationLambda
import orgs.OrgIdCallback
import app.paging2.HistoryPagingSource
import paging.SearchPagingSource
import app.profile.BookActionHandler
import app.profile.ProfileViewModel
import app.checkout.ui.EvmeRiaReaderScreen
import app.checkout.ui.TimerControlAction
import app.evmeria.EvmeRiaReaderViewModel
import app.routes.LoginRoutes
import shelves.ActionLambda
import app.library3.ObservableStateWrapper
import util.LoadingSpinner
import app.catalog.SearchViewModel
import o0.j

/**
 * The kinds of the R8-merged app.ordering.MultiActionLambda that no code of the program constructs:
 * Compose runtime internals (IdentityArraySet) and app bodies whose classes stand nowhere in the tree yet
 * (paging sources, loading spinner, holder flags, organization callbacks). Split off so that the kinds the
 * program calls (21, 26, ...) build; this file stays out of the build. Same fields and case indices.
 */
class MultiActionLambdaOtherKinds(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val set = first as IdentityArraySet<*>
                val snapshot = set.values
                val snapshotSize = set.size
                // The loop is bounded by the set's size, read once before it starts, not by the
                // length of the values array. Each entry is cast to non-null Any before it is
                // recorded as a write on the composition in second.
                for (index in 0 until snapshotSize) {
                    val value = snapshot[index] as Any
                    (second as ControlledComposition).recordWriteOf(value)
                }
                return Unit
            }
            3 -> {
                val pair = second as Pair<*, *>
                (first as ScreenLambda2).invoke(pair.first, pair.second)
                return Unit
            }
            7 -> {
                val context = first as Context
                val dataStoreName = (second as b_2).b
                // For a store named settings, this gives settings.preferences_pb under the
                // datastore folder of the application context's files directory. The file is only
                // located and returned, not created.
                val fileName = "$dataStoreName.preferences_pb"
                return File(context.applicationContext.filesDir, "datastore/$fileName")
            }
            9 -> {
                val arguments = first as SearchArguments
                val viewModel = second as SearchViewModel
                return SearchPagingSource(arguments, viewModel.searchRepository, null, false)
            }
            18 -> {
                val navController = first as NavController
                navController.previousBackStackEntry?.b
                val currentRoute = navController.previousBackStackEntry?.b?.route
                val context = second as Context
                // The result depends on the previous back-stack route. If it is the initial login
                // route, the MainActivity's own controller pops instead of this one. If it is the
                // signing-in route, nothing happens. Otherwise this controller pops, and the app
                // restarts only when there was nothing to pop.
                if (currentRoute == LoginRoutes.LOGIN_INITIAL) {
                    (LoadingSpinner.findActivity(context) as? MainActivity)?.getNavController()?.popBackStack()
                } else if (currentRoute != LoginRoutes.SIGNING_IN && !navController.popBackStack()) {
                    LoadingSpinner.restart(context)
                }
                return Unit
            }
            19 -> {
                val visibility = first as MutableState<Boolean>
                val flag = second as HolderFlag
                // Each call toggles the visibility, so two calls restore it. The holder flag is
                // then marked handled.
                visibility.value = !visibility.value
                flag.handled = true
                return Unit
            }
            22 -> {
                val viewModel = second as ProfileViewModel
                val source = HistoryPagingSource(first as String, viewModel.historyBookRepository)
                // The new source is registered with the view model's loading state under a fixed
                // key before it is returned. This lets that state track the source the pager is
                // given.
                viewModel.loadingState.register("history_source", source)
                return source
            }
            24 -> {
                // The two wrappers' current values are compared as nullable strings, so two nulls
                // count as equal.
                val left = (first as ObservableStateWrapper).delegate.getValue() as String?
                val right = (second as ObservableStateWrapper).delegate.getValue() as String?
                return left == right
            }
            25 -> {
                (first as OrgIdCallback).invoke((second as Organization).id)
                return Unit
            }
            27 -> {
                // This case does the same as case 25, passing the organization's id, but through a
                // callback of another type.
                val onOrgClick = first as OrganizationCallback
                val organization = second as Organization
                onOrgClick.invoke(organization.id)
                return Unit
            }
            4 -> {
                (first as AvatarCallbackLambda).invoke(second as String)
                return Unit
            }
            17 -> {
                val selectionCallback = first as SelectionCallback
                val closeKeyboard = second as () -> Unit
                // The selection is cleared with null before the keyboard closes.
                selectionCallback.invoke(null)
                closeKeyboard()
                return Unit
            }
            23 -> {
                (first as GoBackAction).invoke()
                (second as ObservableStateWrapper).value = ""
                return Unit
            }
            else -> {
                (second as BookActionHandler).let { handler ->
                    (first as CoroutineScope).launch {
                        handler.invokeCoroutine(this)
                    }
                }
                return Unit
            }
        }
    }
}
