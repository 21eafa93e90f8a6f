package app.ui.loans

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController as NavHostController
import app.checkout.ui.ReaderNavigationAction as ProfileActions
import app.evmeria.EvmeRiaReaderViewModel as ProfileEditViewModel
import app.evmeria.ReaderActionLambda as ProfileEditState
import app.ui.loans.PagesSavedScreens as ProfileScreens
import com.dorbelia.core.models.BaseProfile
import kotlin.jvm.internal.Lambda

/**
 * The paper-book reader's pages-saved route: caseIndex 3 of ScreenLambda, split off into a class of its
 * own (the merged class's other cases are other screens). Fields keep ScreenLambda's slot names.
 */
class PagesSavedContent(
    p0: State<*>,
    p1: MutableIntState,
    p2: State<*>,
    p3: ProfileEditState,
    p4: State<*>,
    p5: State<*>,
    p6: State<*>,
    p7: NavHostController,
    p8: ProfileEditViewModel,
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
    @JvmField val stateHolder: State<*> = p0
    @JvmField val viewModel: Any? = p1
    @JvmField val enabledState: Any? = p2
    @JvmField val navigator: Any? = p3
    @JvmField val callbackArg: Any? = p4
    @JvmField val sessionArg: Any? = p5
    @JvmField val titleArg: Any? = p6
    @JvmField val contextArg: Any? = p7
    @JvmField val contentArg: Any? = p8

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p11: Any?, p22: Any?, p33: Any?, p4: Any?): Unit {
                p11 as AnimatedContentScope
                p22 as NavBackStackEntry
                val composer = p33 as Composer
                (p4 as Number).toInt()
                // Profile and stored time are read as nullable, but the time is forced non-null
                // below.
                val profile = (callbackArg as State<Any?>).value as BaseProfile?
                val storedTime = (sessionArg as State<Any?>).value as Long?
                val difference = (stateHolder.value as String).toInt() - (viewModel as MutableIntState).intValue
                val enabled = (titleArg as State<Any?>).value as Boolean
                val navController = contextArg as NavHostController
                val editViewModel = contentArg as ProfileEditViewModel
                val actions = ProfileActions(navController, editViewModel, 1)
                // Throws NullPointerException if no time has been stored, so this screen may only
                // be shown once the value is set.
                val time: Long = storedTime!!
                val editState = navigator as ProfileEditState
                ProfileScreens.showProfileScreen(profile, enabledState as State<Any?>, editState, actions, time,
                    difference, enabled, composer, 8)
    }
}
