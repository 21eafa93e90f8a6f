/*
 * Draws one of three navigation destinations as a four-argument composable body taking the
 * animated-content scope, the back-stack entry, the Composer and a changed-flags value. Each
 * constructor stores its screen's captured values in the same untyped fields and fixes caseIndex.
 * invoke then casts those fields back to the types that constructor stored. Cases 1 and 2 first
 * compose the error-message content for the main view model, then show a country screen or a
 * bottom sheet, and case 3 shows a profile screen from reader state. A field's meaning depends on
 * caseIndex, so a constructor and its invoke branch must change together.
 */
package app.ui.loans

import android.content.Context
import app.login.LoginResultHandler
import app.login.LoginFragmentProvider
import app.login.LibraryAccountViewModel
import app.login.ui.LoginCallbacks
import app.library3.ObservableStateWrapper
import app.ui3.LoginViewState
import app.login2.errorMessageContent
import app.ui.shared.UiComposables
import app.util2.AppHelpers
import app.util2.showCountryScreen
import app.ui.shared.showBottomSheet
import com.dorbelia.core.models.Country
import androidx.compose.runtime.internal.composableLambda
import kotlinx.coroutines.CoroutineScope
import app.checkout.ui.ReaderNavigationAction
import app.evmeria.EvmeRiaReaderViewModel
import app.evmeria.ReaderActionLambda
import app.library.ui.ProfileScreens
import app.library.ui.showProfileScreen
import com.dorbelia.core.models.BaseProfile
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavController

// One composable body shared by several screens; caseIndex picks which one runs and
// every constructor fills the captured values for its screen.
class ScreenLambda : Lambda<Unit>, Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * Holds the LibraryAccountViewModel in case 1, the second MutableState in case 2 and the
     * paper-stats State in case 3.
     */
    @JvmField
    val enabledState: Any?

    @JvmField
    val stateHolder: MutableState<*>

    /**
     * Holds the Context in case 1, the onBack callback in case 2 and the EvmeRiaReaderViewModel in
     * case 3.
     */
    @JvmField
    val contentArg: Any?

    @JvmField
    val viewModel: Any?

    @JvmField
    val contextArg: Any?

    @JvmField
    val navigator: Any?

    @JvmField
    val callbackArg: Any?

    @JvmField
    val sessionArg: Any?

    @JvmField
    val caseIndex: Int

    /**
     * Holds the CoroutineScope in cases 1 and 2 and the enabled-flag State in case 3.
     */
    @JvmField
    val titleArg: Any?

    constructor(
        mainViewModel: ObservableStateWrapper,
        navController: NavController,
        loginState: MutableState<Any?>,
        launcher: androidx.activity.result.ActivityResultLauncher<Unit>,
        resultHandler: LoginResultHandler,
        context: Context,
        scope: CoroutineScope,
        loginViewModel: LibraryAccountViewModel,
        countriesState: MutableState<Any?>,
    ) : super(4) {
        // Every assignment below must match the casts in branch 1 of invoke; for example, launcher
        // goes to sessionArg and is read back as an ActivityResultLauncher.
        caseIndex = 1

        viewModel = mainViewModel

        navigator = navController

        callbackArg = loginState

        sessionArg = launcher

        contextArg = resultHandler

        contentArg = context

        titleArg = scope

        enabledState = loginViewModel

        stateHolder = countriesState
    }

    /**
     * invoke passes all nine of these values unchanged to the ScreenLambdaBody drawn inside the
     * bottom sheet.
     */
    constructor(
        sheetState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        formState: LoginFragmentProvider,
        loginViewModel: LibraryAccountViewModel,
        scope: CoroutineScope,
        navController: NavController,
        mainViewModel: ObservableStateWrapper,
        title: String,
        onBack: () -> Unit,
    ) : super(4) {
        // loginViewModel lands in contextArg here, not in enabledState as it does in case 1.
        caseIndex = 2

        viewModel = mainViewModel

        navigator = navController

        stateHolder = sheetState

        callbackArg = formState

        sessionArg = title

        enabledState = secondState

        titleArg = scope

        contextArg = loginViewModel

        contentArg = onBack
    }

    /**
     * The page text, start page, stored time and flags are held as states, so invoke reads their
     * current values each time it runs rather than at construction.
     */
    constructor(
        currentPageText: MutableState<*>,
        startPage: MutableIntState,
        paperStats: State<*>,
        close: ReaderActionLambda,
        profileState: State<*>,
        secondsReadState: State<*>,
        isEnabledState: State<*>,
        navController: NavController,
        editViewModel: EvmeRiaReaderViewModel,
    ) : super(4) {
        // navigator holds the close action in this case rather than a NavController.
        caseIndex=3
        stateHolder=currentPageText
        viewModel=startPage
        enabledState=paperStats
        navigator=close
        callbackArg=profileState
        sessionArg=secondsReadState
        titleArg=isEnabledState
        contextArg=navController
        contentArg=editViewModel
    }

    // Cases 0, 4 and 5 are in ScreenLambdaUnbuiltKinds.kt.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, entryArg: Any?, composerArg: Any?, changedArg: Any?): Unit {
        // Any caseIndex other than 1, 2 or 3 reaches the else branch and throws
        // IllegalStateException.
        when(caseIndex){
            1->{
                // If a caller passes the wrong type, these casts throw ClassCastException before
                // anything is composed.
                scopeArg as AnimatedContentScope
                entryArg as NavBackStackEntry
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                (errorMessageContent(viewModel as ObservableStateWrapper) as (Composer, Int) -> Unit)(composer, 0)
                val selectionState = contextArg as LoginResultHandler
                val scope = titleArg as CoroutineScope
                val loginViewModel = enabledState as LibraryAccountViewModel
                val launcher = sessionArg as androidx.activity.result.ActivityResultLauncher<Unit>
                val context = contentArg as Context
                // Bundles the launcher, result handler, context, scope and view model into the
                // callbacks handed to the country screen.
                val callbacks = LoginCallbacks(launcher, selectionState, context, scope, loginViewModel, 1)
                // The countries list is read from the captured state on each run; a value that is
                // not a List throws ClassCastException.
                val countries = stateHolder.value as List<*>
                // The preselected country comes from the current LoginViewState in the captured
                // login state and may be null.
                val country: Country? = ((callbackArg as MutableState<Any?>).value as LoginViewState).selectedCountry
                AppHelpers.showCountryScreen(navigator as NavController, callbacks, countries, country, composer, 520)
            }
            2->{
                scopeArg as AnimatedContentScope
                entryArg as NavBackStackEntry
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val mainViewModel = viewModel as ObservableStateWrapper
                (errorMessageContent(mainViewModel) as (Composer, Int) -> Unit)(composer, 0)
                val scope = titleArg as CoroutineScope
                val formState = callbackArg as LoginFragmentProvider
                val navController = navigator as NavController
                val loginViewModel = contextArg as LibraryAccountViewModel
                val onBack = contentArg as () -> Unit
                val sheetState = stateHolder as MutableState<Any?>
                val title = sessionArg as String
                val secondState = enabledState as MutableState<Any?>
                // The sheet's content is a ScreenLambdaBody wrapped as a composable lambda bound
                // to this composer.
                UiComposables.showBottomSheet(
                    navController, null, null, null, composableLambda(composer, -889518247, true, ScreenLambdaBody(sheetState, secondState, formState, loginViewModel,
                            scope, navController, mainViewModel, title, onBack)),
                    composer, 24584, 14
                )
            }
            3->{
                scopeArg as AnimatedContentScope
                entryArg as NavBackStackEntry
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val profile = (callbackArg as State<*>).value as BaseProfile?
                val storedTime = (sessionArg as State<*>).value as Long?
                val difference = (stateHolder.value as String).toInt() - (viewModel as MutableIntState).intValue
                val enabled = (titleArg as State<*>).value as Boolean
                val navController = contextArg as NavController
                val editViewModel = contentArg as EvmeRiaReaderViewModel
                // Navigation actions for the profile screen are built from the nav controller and
                // the reader view model.
                val actions = ReaderNavigationAction(navController, editViewModel, 1)
                // Throws NullPointerException if the time state holds null.
                val time: Long = storedTime!!
                val editState = navigator as ReaderActionLambda
                ProfileScreens.showProfileScreen(profile, enabledState as State<Any?>, editState, actions, time,
                    difference, enabled, composer, 8)
            }
            else -> throw IllegalStateException("ScreenLambda case $caseIndex is in ScreenLambdaUnbuiltKinds")
        }
    }

}
