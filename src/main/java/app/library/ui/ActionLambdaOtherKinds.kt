/*
 * Runs an ActionLambda according to its kind number, casting the two captured values first and
 * second to the types that kind expects. Most branches forward those values to a view model, state
 * holder, callback or navigation controller and return Unit; kinds 0, 6, 11, 12, 19 and 24 return
 * a value the caller uses instead. A kind whose captured values have other types fails at the cast
 * when run. No branch throws for an unknown kind: any number without a case falls to the last
 * branch, which writes two MutableState values.
 */
package app.library.ui

import android.app.DownloadManager
import android.content.Context
import android.util.Log
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.callbacks.DismissCallback
import app.dialogs.DialogAction
import app.dialogs.DialogState
import app.downloads.BBDownloadManager
import app.downloads.downloadStatusFromCursor
import app.forms.FormFieldState
import app.navigation.ExitAction
import app.navigation.NavControllerHolder
import app.onboarding.OnboardingElement
import app.onboarding.OnboardingEvent
import app.onboarding.OnboardingStep
import app.onboarding.runScaffoldTask
import app.profile.BookActionHandler
import app.profile.ProfileViewModel
import app.profile.ViewModelFunctionReference
import app.routes.AppRoutes
import app.search.SearchViewModel
import app.search.results.SearchResultsSession
import app.session.SessionController
import app.storage.EventHandler
import app.storage.StorageViewModel
import app.ui.handlers.NavigationActionLambda
import app.ui.SubmitAction
import app.ui.loans.NavigationCallbacks
import app.util.RxValues
import com.dorbelia.core.models.AutoCompleteItemBase
import com.dorbelia.core.models.AutoCompleteOrganization
import com.dorbelia.core.models.AvailableStorageState
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.HistoryBook
import com.dorbelia.core.models.LibraryCard
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.SearchArguments
import com.dorbelia.core.models.SearchSuggestionsRes
import com.dorbelia.library.audio_book.AudioDownloadService
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import p1.a
import p1.b
import p1.g
import C1.J
import S0.d
import app.animation2.a
import app.animation2.b
import app.animation2.e
import androidx.navigation.compose.i
import androidx.compose.material.BottomSheetScaffoldState

/**
 * The kinds of ActionLambda that the build does not construct (0, 4-28), moved out of it; they name
 * what stands nowhere (onboarding, storage, dialogs, forms, session holders). This file stays out of the build.
 */
internal fun ActionLambda.invokeOtherKind(): Any? {
        when (kind) {
            // The cast runs per element inside filter, so a list holding anything other than
            // LibraryCard fails on its first such element.
            0 -> {
                // Keeps only cards whose libraryId equals the organization id; an empty list
                // yields an empty list.
                return (first as List<*>).filter {
                    (it as LibraryCard).libraryId == (second as Organization).id
                }
            }
            4 -> {
                // Only the history book's id reaches the view model, not the book itself.
                val id = (second as HistoryBook).id
                (first as ProfileViewModel).removeHistoryBook(id)
                return Unit
            }
            6 -> {
                val viewModel = second as SearchViewModel
                // The session searches through the repository held by the same view model that
                // receives its events below.
                val repository = viewModel.searchRepository
                var canLoanBook: ViewModelFunctionReference? = null
                // canLoanBook stays null unless loans are enabled right now, so the session offers
                // no loan check.
                if (RxValues.currentValue(viewModel.loansEnabled) as Boolean) {
                    // The reference names the view model's canLoanBook by its JVM signature, which
                    // takes a String and returns an RxJava Single.
                    canLoanBook = ViewModelFunctionReference(
                        1,
                        second as SearchViewModel,
                        SearchViewModel::class.java,
                        "canLoanBook",
                        "canLoanBook(Ljava/lang/String;)Lio/reactivex/rxjava3/core/Single;",
                        0,
                        9
                    )
                }
                // showBookActions is read once here and passed as a plain Boolean, so later
                // changes to the view model's value do not reach this session.
                val showBookActions = RxValues.currentValue(viewModel.showBookActions) as Boolean
                val session = SearchResultsSession(first as SearchArguments, repository, canLoanBook, showBookActions)
                // Both observers are attached before the session is returned, so no early events
                // are lost.
                session.itemEvents.a(viewModel.itemEventObserver)
                session.actionEvents.a(viewModel.actionEventObserver)
                return session
            }
            // The field flag is set to true before submit runs, so the submit action already sees
            // it set.
            7 -> {
                (first as FormFieldState).value = true
                (second as SubmitAction).invoke()
                return Unit
            }
            8 -> {
                val navController = first as NavController
                val destination = navController.currentDestination
                // A null destination counts as not being at the start route.
                val atStartRoute = (if (destination != null) destination.route else null) == AppRoutes.startRoute
                // The outer controller comes from the holder passed as second; when the current
                // route differs from the start route, only the outer one pops.
                val outerController = (second as NavControllerHolder).controller as NavController
                if (atStartRoute) {
                    // At the start route the inner controller pops only if it still has an entry;
                    // otherwise the outer controller pops.
                    if (navController.g.l() as NavBackStackEntry? != null) {
                        navController.popBackStack()
                    } else {
                        outerController.popBackStack()
                    }
                } else {
                    outerController.popBackStack()
                }
                return Unit
            }
            // The callback receives null, and only then does the second action run; kind 25 has
            // the same shape but passes -1.
            9 -> {
                (first as (Any?) -> Any?).invoke(null)
                (second as () -> Any?).invoke()
                return Unit
            }
            10 -> {
                // A null keyboard controller skips only the hide; the focus call that follows
                // still runs.
                val keyboard = first as SoftwareKeyboardController?
                if (keyboard != null) {
                    (keyboard as SoftwareKeyboardController).hide()
                }
                ((second as FocusManager) as R0.f_2).b(6)
                return Unit
            }
            11 -> {
                // Every suggestion is cast to AutoCompleteOrganization, so a list with another
                // item type fails here.
                val suggestions = ((first as MutableState<*>).value as SearchSuggestionsRes).suggestions
                val names = suggestions.map {
                    (it as AutoCompleteOrganization).text.toLowerCase(w1.e_2.a.e().c())
                }
                // Both the suggestion names and this text are lowercased with the same argument,
                // so the match below ignores case.
                val text = (second as FormFieldState).text
                // Returns true for an exact normalized match, false for unmatched text longer than
                // 3 characters, and null otherwise; for example "Oslo" with no match gives false,
                // "Osl" gives null.
                return if (names.contains((text.value as String).toLowerCase(w1.e_2.a.e().c()))) {
                    true
                } else if ((text.value as String).length > 3) {
                    false
                } else {
                    null
                }
            }
            12 -> {
                // The dialog state is read when the action runs, so the chosen mode follows
                // whatever dialog is showing at that moment.
                val dialog = (first as MutableState<*>).value as DialogState?
                val callbacks = second as NavigationCallbacks
                // Picks handler mode 1 while a dialog is showing, and mode 2 when none is.
                return if (dialog != null) NavigationActionLambda(callbacks, 1) else NavigationActionLambda(callbacks, 2)
            }
            // The session controller is dismissed before the callback runs.
            16 -> {
                (first as SessionController).dismiss()
                (second as DismissCallback).invoke()
                return Unit
            }
            17 -> {
                // Only the organization's id is stored in the state, not the organization.
                val id = (second as Organization).id
                (first as MutableState<Any?>).value = id
                return Unit
            }
            18 -> {
                (first as EventHandler).invoke(second as OnboardingEvent)
                return Unit
            }
            19 -> {
                // Only the first pair whose key is the ScrollLimit element counts, compared by
                // identity.
                val entry = (first as List<*>).firstOrNull {
                    (it as Pair<*, *>).first === OnboardingElement.ScrollLimit
                } as Pair<*, *>?
                return if (entry != null) {
                    val bottom = (entry.second as Rect).d
                    Dp((second as Density).J(bottom))
                } else {
                    // With no ScrollLimit entry the result is null, not a zero Dp.
                    null
                }
            }
            20 -> {
                // launch returns at once; the scaffold task runs later in the given scope, and
                // this action returns Unit without waiting for it.
                val scaffoldState = second as BottomSheetScaffoldState
                (first as CoroutineScope).launch { runScaffoldTask(scaffoldState) }
                return Unit
            }
            21 -> {
                // The value is read from second when the action runs, then handed to the callback.
                val value = (second as A0.j0_2).m()
                (first as (Any?) -> Any?).invoke(value)
                return Unit
            }
            22 -> {
                (first as BookActionHandler).invoke(second as Book)
                return Unit
            }
            23 -> {
                (first as (Any?) -> Any?).invoke(second as AutoCompleteItemBase)
                return Unit
            }
            24 -> {
                // True only for non-empty text with no index chosen yet.
                return (first as String).length > 0 && (second as Int?) == null
            }
            25 -> {
                (first as (Any?) -> Any?).invoke(-1)
                (second as () -> Any?).invoke()
                return Unit
            }
            // The state is set to false before the dialog action runs, so the action already sees
            // it cleared.
            27 -> {
                (second as MutableState<Any?>).value = false
                (first as DialogAction).invoke()
                return Unit
            }
            28 -> {
                (first as DialogAction).invoke()
                // The storage state is changed only after the dialog action returns, and the copy
                // starts from the value current at that point.
                val storageState = (second as StorageViewModel).storageState
                val current = storageState.value as AvailableStorageState
                // Sets the first and last flags of the storage state and keeps the middle two as
                // they were.
                storageState.value = current.copy(false, current.component2(), current.component3(), true)
                return Unit
            }
            else -> {
                (first as MutableState<Any?>).value = true
                (second as MutableState<Any?>).value = OnboardingStep.CountrySelector
                // Every kind number without its own branch reaches here, setting the first state
                // to true and the second to the country selector step.
                return Unit
            }
        }
}
