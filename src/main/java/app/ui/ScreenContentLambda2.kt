/*
 * Runs one of several screen bodies chosen by classId, with Compose supplying the Composer as the
 * third invoke argument. The three constructors fill the same three capture fields from arguments
 * in different orders, so the caller must pick the one matching the kind. Only kind 4 does work
 * here: it reads a ProfileViewModel from thirdCapture, turns its device, limit, loading, user name
 * and email sources into values, and hands them to the devices screen together with a removal
 * action and a back action. Every other kind returns Unit.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui

import android.graphics.Color
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.navigation.NavBackStackEntry
import app.bookcase.BookActionLambda
import app.bookcase.BookcaseComposableSingletons
import app.books.BookCards
import app.devices.DeviceScreens
import app.groups.GroupOverviewViewModel
import app.catalog.ActionDispatcher
import app.organizations.OrganizationItems
import app.evmeria.EvmeRiaReaderViewModel
import app.checkout.ui.ReaderNavigationAction
import app.profile.ProfileViewModel
import app.library.ui.devicesData
import app.library.ui.maxDevicesFlow
import app.library.ui.loadingDevicesFlow
import app.profile.ui.DevicesBackAction
import app.profile.ui.UserNameProducer
import app.reader.ui.BackgroundColorButtonContent
import app.reader.ui.BookClickLambda
import app.reader.ui.FontChangeAction
import app.ui.chips.Chips
import app.ui.common.CommonComponents
import app.ui.components.ButtonStyle
import app.elridex.ActionFunctionRef
import app.ui.loans.StateSetterLambda
import app.theme.Dimens
import com.dorbelia.core.models.BookcaseBook
import com.dorbelia.core.models.DevicesData
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.LibraryCard
import com.dorbelia.core.models.OpenedBookData
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.PublicationStylePalette
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.material.Colors
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import n0.b
import y0.f
import y0.g
import T0.e

// Several screen lambdas share this class; classId selects which body runs.
class ScreenContentLambda2 : Lambda<Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke; the third constructor always sets it to 2, while the other two
     * take it from the caller.
     */
    @JvmField
    val classId: Int

    /**
     * The three captures have no fixed meaning; each kind casts them to its own types, so a
     * capture passed in the wrong slot fails with a ClassCastException when invoke runs.
     */
    @JvmField
    val firstCapture: Any?

    @JvmField
    val secondCapture: Any?

    @JvmField
    val thirdCapture: Any?

    constructor(state: MutableState<*>, first: Any?, second: Any?, classId: Int) : super(4) {
        // The MutableState is stored in thirdCapture, not firstCapture, even though it is the
        // first parameter.
        this.classId = classId
        this.firstCapture = first
        this.secondCapture = second
        this.thirdCapture = state
    }

    /**
     * The parameter order matches the first constructor, so a capture that is not a MutableState
     * still ends up in thirdCapture.
     */
    constructor(third: Any?, first: Any?, second: Any?, classId: Int) : super(4) {
        this.classId = classId
        this.thirdCapture = third
        this.firstCapture = first
        this.secondCapture = second
    }

    /**
     * The index state goes into secondCapture and the flag state into thirdCapture, the reverse of
     * their parameter order.
     */
    constructor(onFinished: (Boolean) -> Unit, flagState: MutableState<*>, indexState: MutableState<*>) : super(4) {
        this.classId = 2
        this.firstCapture = onFinished
        this.thirdCapture = flagState
        this.secondCapture = indexState
    }

    /**
     * For kind 4, only p3 is read, as the Composer; p1, p2 and p4 are ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (classId) {
            4 -> {
                val composer = p3 as Composer
                val viewModel = thirdCapture as ProfileViewModel
                // The devices value may be null, so it is cast to the nullable DevicesData further
                // down.
                val devicesState = i4.a_2.V(viewModel.devicesData, null, composer)
                val maxDevicesState = i4.a_2.V(viewModel.maxDevicesFlow, 6, composer)
                val loadingState = i4.a_2.V(viewModel.loadingDevicesFlow, true, composer)
                var userNameState: State<Any?>? = null
                // The lambda writes userNameState and is called at once with the same composer, so
                // the !! below depends on that synchronous call having assigned it.
                val userNameStateCall: @Composable () -> Unit = { userNameState = produceState(null as Any?, UserNameProducer(viewModel, null) as suspend ProduceStateScope<Any?>.() -> Unit) }
                (userNameStateCall as (Composer, Int) -> Unit)(composer, 0)
                // The user name may be null before the producer sets it, so it is read as String?.
                val userName = userNameState!!.value as String?
                val userEmail = i4.a_2.V(viewModel.userEmailFlow, null, composer).value as String?
                val devices = devicesState.value as DevicesData?
                val removeDevices = ActionFunctionRef(
                    2,
                    viewModel,
                    ProfileViewModel::class.java,
                    "removeDevices",
                    "removeDevices(Ljava/util/List;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                    0,
                    22
                )
                // The cast is to Number, not Int, so any numeric value is narrowed with toInt; a
                // null value here would throw.
                val maxDevices = (maxDevicesState.value as Number).toInt()
                val loading = loadingState.value as Boolean
                // In kind 4, secondCapture must be an ActionDispatcher and firstCapture a
                // NavHostController.
                val onLeave = secondCapture as ActionDispatcher
                val navController = firstCapture as NavHostController
                // removeDevices refers to a suspend method of the view model that takes a List, as
                // its JVM descriptor shows, and DevicesBackAction combines the nav controller with
                // the dispatcher for leaving the screen.
                DeviceScreens.DevicesScreen(
                    userName,
                    userEmail,
                    devices,
                    maxDevices,
                    loading,
                    removeDevices,
                    DevicesBackAction(navController, onLeave, 0),
                    composer,
                    262656
                )
                // The Function4 contract requires a return value, and Unit is returned for every
                // kind.
                return Unit
            }
            // The other kinds (0 to 3, 5 to 10 and the rest: book lists, reader settings, groups,
            // organizations), which only out-of-build graphs build, are in ScreenContentLambda2OtherKinds.kt.
            else -> return Unit
        }
    }
}
