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
    @JvmField
    val enabledState: Any?

    @JvmField
    val stateHolder: MutableState<*>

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

    @JvmField
    val titleArg: Any?

    /**
     * Country selection screen used during login.
     */
    constructor(
        p0: ObservableStateWrapper,
        p1: NavController,
        p2: MutableState<Any?>,
        p3: androidx.activity.result.ActivityResultLauncher<Unit>,
        p4: LoginResultHandler,
        p5: Context,
        p6: CoroutineScope,
        p7: LibraryAccountViewModel,
        p8: MutableState<Any?>,
    ) : super(4) {
        caseIndex = 1

        viewModel = p0

        navigator = p1

        callbackArg = p2

        sessionArg = p3

        contextArg = p4

        contentArg = p5

        titleArg = p6

        enabledState = p7

        stateHolder = p8
    }

    /**
     * Login bottom sheet screen.
     */
    constructor(
        p0: MutableState<Any?>,
        p1: MutableState<Any?>,
        p2: LoginFragmentProvider,
        p3: LibraryAccountViewModel,
        p4: CoroutineScope,
        p5: NavController,
        p6: ObservableStateWrapper,
        p7: String,
        p8: () -> Unit,
    ) : super(4) {
        caseIndex = 2

        viewModel = p6

        navigator = p5

        stateHolder = p0

        callbackArg = p2

        sessionArg = p7

        enabledState = p1

        titleArg = p4

        contextArg = p3

        contentArg = p8
    }

    /**
     * Profile screen. Slots are filled with different types than in other cases, so invoke must
     * cast per case.
     */
    constructor(
        p0: MutableState<*>,
        p1: MutableIntState,
        p2: State<*>,
        p3: ReaderActionLambda,
        p4: State<*>,
        p5: State<*>,
        p6: State<*>,
        p7: NavController,
        p8: EvmeRiaReaderViewModel,
    ) : super(4) {
        caseIndex=3
        stateHolder=p0
        viewModel=p1
        enabledState=p2
        navigator=p3
        callbackArg=p4
        sessionArg=p5
        titleArg=p6
        contextArg=p7
        contentArg=p8
    }

    // Cases 0, 4 and 5 are in ScreenLambdaUnbuiltKinds.kt.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, entryArg: Any?, composerArg: Any?, changedArg: Any?): Unit {
        when(caseIndex){
            1->{
                scopeArg as AnimatedContentScope
                entryArg as NavBackStackEntry
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                // Main effects are observed before the screen content so they stay active while
                // the country list is shown.
                (errorMessageContent(viewModel as ObservableStateWrapper) as (Composer, Int) -> Unit)(composer, 0)
                val selectionState = contextArg as LoginResultHandler
                val scope = titleArg as CoroutineScope
                val loginViewModel = enabledState as LibraryAccountViewModel
                val launcher = sessionArg as androidx.activity.result.ActivityResultLauncher<Unit>
                val context = contentArg as Context
                val callbacks = LoginCallbacks(launcher, selectionState, context, scope, loginViewModel, 1)
                // The country list and selected region are read from state, so this screen
                // recomposes when either changes.
                val countries = stateHolder.value as List<*>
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
                // The sheet body is wrapped in a composable lambda keyed by -889518247. The fixed
                // key keeps the lambda's identity stable across recompositions.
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
                // Profile and stored time are read as nullable, but the time is forced non-null
                // below.
                val profile = (callbackArg as State<*>).value as BaseProfile?
                val storedTime = (sessionArg as State<*>).value as Long?
                val difference = (stateHolder.value as String).toInt() - (viewModel as MutableIntState).intValue
                val enabled = (titleArg as State<*>).value as Boolean
                val navController = contextArg as NavController
                val editViewModel = contentArg as EvmeRiaReaderViewModel
                val actions = ReaderNavigationAction(navController, editViewModel, 1)
                // Throws NullPointerException if no time has been stored, so this screen may only
                // be shown once the value is set.
                val time: Long = storedTime!!
                val editState = navigator as ReaderActionLambda
                ProfileScreens.showProfileScreen(profile, enabledState as State<Any?>, editState, actions, time,
                    difference, enabled, composer, 8)
            }
            else -> throw IllegalStateException("ScreenLambda case $caseIndex is in ScreenLambdaUnbuiltKinds")
        }
    }

}
