/*
 * Supplies composable screen content, picking one of several screens by a kind number fixed at
 * construction. Of the four arguments invoke receives, only the third is used, cast to the
 * Composer that renders the screen. Kind 1 shows reader content for the current checkout. Kind 2
 * composes an error message and then the profile screen. Kind 3 composes an error message and then
 * the login content. Any other kind throws IllegalStateException.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui.loans

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.BottomSheetScaffoldState
import app.audio.CallbackDispatcher
import app.dorbelia.ui.BookScreens
import app.bookshelf.ui.ActionLambda
import app.library2.GroupRepository
import app.input.StringUtil
import app.library.ui.ProfileScreens
import app.library.ui.NavigateBackAction
import app.library3.ObservableStateWrapper
import app.login3.LoginScreens
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ordering.ComposerUpdater
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import app.checkout.ui.PaperStatFunction
import app.evmeria.EvmeRiaReaderViewModel
import app.evmeria.ReaderActionLambda
import app.velbezo.EvmeRiaViewModel
import app.profile.BookActionHandler
import app.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import N5.SettingsResultHandler
import app.ui.NavigationLambda
import app.ui.library.LibraryScreens
import app.ui.library.ErrorMessage
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.EvmeRia
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaSearchResult
import com.dorbelia.core.models.Reservation
import kotlin.jvm.internal.Lambda
import app.state.CollectState

/**
 * Each kind reads the same seven slots under different types, so the constructor used and the
 * kind's branch must agree or a cast fails at run time.
 */
class ScreenContentLambda2 private constructor(
    private val kind: Int,
    private val state: State<*>,
    private val source: Any?,
    private val handler: Any?,
    private val callback: Any?,
    private val dependency: Any?,
    private val dependency2: Any?,
    private val dependency3: Any?
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
    constructor(state: State<*>, source: ReaderActionLambda, handler: EvmeRiaReaderViewModel, callback: MutableState<*>, dependency: MutableIntState, dependency2: State<*>, dependency3: NavController) : this(1, state, source, handler, callback, dependency, dependency2, dependency3)
    constructor(source: ObservableStateWrapper, handler: ProfileViewModel, callback: NavController, title: String, dependency2: SettingsResultHandler, state: MutableState<*>, dependency3: BottomSheetScaffoldState) : this(2, state, source, handler, callback, title, dependency2, dependency3)
    /**
     * This constructor takes the kind as its last argument without checking it. Kind 3 expects
     * handler to be a NavController, callback a ProfileViewModel, dependency a CoroutineScope,
     * dependency2 a SettingsResultHandler and dependency3 a MutableState holding a List.
     */
    constructor(source: ObservableStateWrapper, handler: Any?, callback: Any?, state: MutableState<*>, dependency: Any?, dependency2: Any?, dependency3: Any?, kind: Int) : this(kind, state, source, handler, callback, dependency, dependency2, dependency3)
    // The constructors of kinds 0 and 4 are in ScreenContentLambda2OtherKinds.kt.
    override fun invoke(scope: Any?, `arg1`: Any?, `arg2`: Any?, `arg3`: Any?) {
        when (kind) {
            1 -> {
                val composer = arg2 as Composer
                // The state must hold an EvmeRiaCheckout or null, and a null checkout makes this
                // kind compose nothing.
                val checkout = state.value as EvmeRiaCheckout?
                if (checkout != null) {
                    // dependency2 must hold a Long, which is passed first to showReaderContent as
                    // the reading time.
                    val readingTime = (dependency2 as State<*>).value as Long
                    val navController = dependency3 as NavController
                    // The same NavController backs both the NavActionLambda and the
                    // NavigationLambda, so every navigation from the reader content goes through
                    // one controller.
                    StringUtil.showReaderContent(
                        readingTime, 
                        checkout, 
                        NavActionLambda(navController, 10), 
                        source as ReaderActionLambda, 
                        PaperStatFunction(handler as EvmeRiaReaderViewModel, 0), 
                        callback as MutableState<*>, 
                        dependency as MutableIntState, 
                        NavigationLambda(navController, 4), 
                        composer, 
                        196672
                    )
                }
            }
            2 -> {
                val composer = arg2 as Composer
                // Kinds 2 and 3 both compose the error message from source first, in the same
                // Composer as their screen.
                LibraryScreens.ErrorMessage(source as ObservableStateWrapper, composer, 0)
                // The String passed here is the title given to the kind 2 constructor and stored
                // in dependency. Back navigation is a bound popBackStack reference on the
                // NavController kept in callback.
                ProfileScreens.ProfileScreen(
                    handler as ProfileViewModel, 
                    NavigateBackAction(0, callback, NavController::class.java, "popBackStack", "popBackStack()Z", 8, 2), 
                    dependency as String, 
                    dependency2 as SettingsResultHandler, 
                    state as MutableState<*>, 
                    dependency3 as BottomSheetScaffoldState, 
                    composer, 
                    8
                )
            }
            3 -> {
                val composer = arg2 as Composer
                LibraryScreens.ErrorMessage(source as ObservableStateWrapper, composer, 0)
                // In kind 3, handler holds the NavController, and both the forward action and
                // ActionLambda reuse it.
                val navController = handler as NavController
                // The ProfileViewModel in callback serves as the screen's view model, as an
                // argument to ActionLambda and as the receiver of an unlinkProvider reference.
                // dependency3 must hold a List, read each time this content is composed.
                LoginScreens.LoginContent(
                    navController, 
                    callback as ProfileViewModel, 
                    NavActionLambda(navController, 20), 
                    state as MutableState<*>, 
                    ActionLambda(
                        navController, 
                        dependency as CoroutineScope, 
                        dependency2 as SettingsResultHandler, 
                        callback, 
                        5
                    ), 
                    BookActionHandler(1, callback, ProfileViewModel::class.java, "unlinkProvider", "unlinkProvider(Lcom/dorbelia/core/models/AuthProvider;)V", 0, 29), 
                    ((dependency3 as MutableState<*>).value as List<*>), 
                    composer, 
                    2097224
                )
            }
            // Kinds 0 (reservation grid item), 4 (EvmeRia book route) and the organization/group route,
            // which only out-of-build graphs build, are in ScreenContentLambda2OtherKinds.kt.
            else -> throw IllegalStateException("ScreenContentLambda2 kind $kind is in ScreenContentLambda2OtherKinds")
        }
    }
}
