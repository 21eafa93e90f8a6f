package app.ui.loans

import app.checkout.ui.ReaderNavigationAction as ProfileActions
import app.evmeria.EvmeRiaReaderViewModel as ProfileEditViewModel
import app.evmeria.ReaderActionLambda as ProfileEditState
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
import androidx.navigation.NavController as NavHostController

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
     * Profile screen. Slots are filled with different types than in other cases, so invoke must
     * cast per case.
     */
    constructor(
        p0: MutableState<*>,
        p1: MutableIntState,
        p2: State<*>,
        p3: ProfileEditState,
        p4: State<*>,
        p5: State<*>,
        p6: State<*>,
        p7: NavHostController,
        p8: ProfileEditViewModel,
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
    override fun invoke(p11: Any?, p22: Any?, p33: Any?, p4: Any?): Unit {
        when(caseIndex){
            3->{
                p11 as AnimatedContentScope
                p22 as NavBackStackEntry
                val composer = p33 as Composer
                (p4 as Number).toInt()
                // Profile and stored time are read as nullable, but the time is forced non-null
                // below.
                val profile = (callbackArg as State<*>).value as BaseProfile?
                val storedTime = (sessionArg as State<*>).value as Long?
                val difference = (stateHolder.value as String).toInt() - (viewModel as MutableIntState).intValue
                val enabled = (titleArg as State<*>).value as Boolean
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
            else -> throw IllegalStateException("ScreenLambda case $caseIndex is in ScreenLambdaUnbuiltKinds")
        }
    }

}
