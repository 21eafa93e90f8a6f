/*
 * Runs one of several zero-argument actions, chosen by an integer kind, over two stored operands,
 * first and second, so one class can serve as several different callbacks. Callers either pass the
 * kind directly or use the two secondary constructors, which fix kind 14 or 13 and drop one of
 * their arguments. invoke casts the operands to the types its kind expects, does the work and
 * returns Unit. An unlisted kind throws IllegalArgumentException.
 */
package app.library.ui

import android.app.DownloadManager
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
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
import C1.J
import S0.d
import app.animation2.a
import app.animation2.b
import app.animation2.e
import androidx.navigation.compose.i

/**
 * The library-internal kinds R8 merged into ActionLambda (Compose focus internals, the Navigation
 * fragment/compose navigators' state callbacks), moved here so the app's own kinds stand apart; this file
 * stays out of the build.
 */
class ActionLambdaLibraryKinds(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Builds kind 14 with the navigator state in first and the fragment in second. entry is not
     * stored, so invoke never sees it.
     */
    constructor(entry: NavBackStackEntry, navigatorState: W3.m_2, fragment: Fragment) : this(14, navigatorState, fragment)

    /**
     * Builds kind 13 with the navigator state and the entry. saveState is not stored, so it has no
     * effect on invoke.
     */
    constructor(navigatorState: W3.m_2, entry: NavBackStackEntry, saveState: Boolean) : this(13, navigatorState, entry)

    /**
     * Each case casts first and second to the types it needs. A pair that does not match the kind
     * fails with ClassCastException when invoke runs, not when the object is built.
     */
    override fun invoke(): Any? {
        when (kind) {
            3 -> {
                (first as Q0.b_2).g0.invoke(second as Q0.c)
                return Unit
            }
            5 -> {
                (first as Ref.ObjectRef<Any?>).element = (second as R0.s_2).w0()
                return Unit
            }
            13 -> {
                (first as W3.m_2).e(second as NavBackStackEntry)
                return Unit
            }
            14 -> {
                val navigatorState = first as W3.m_2
                // Walks every entry in the value held behind navigatorState.f.a and calls b on
                // each in iteration order. An empty collection makes this case do nothing.
                for (entry in (navigatorState.f.a as Kc.D0_2<*>).value as Iterable<NavBackStackEntry>) {
                    // Level 2 is Log.VERBOSE, so the message is built only when verbose logging is
                    // on for the FragmentManager tag, although it is written under the
                    // FragmentNavigator tag.
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry " + entry + " due to fragment " +
                                (second as Fragment) + " viewmodel being cleared"
                        )
                    }
                    navigatorState.b(entry)
                }
                return Unit
            }
            26 -> {
                (first as androidx.navigation.compose.l_2).i(second as NavBackStackEntry, false)
                return Unit
            }
            else -> throw IllegalArgumentException()
        }
    }
}
