/*
 * Implements several unrelated single-argument callbacks in one class, picking the body by kind
 * and reading its captured values from four untyped fields whose meaning changes per kind. Each
 * branch casts the argument and the fields to the types it expects, so a kind must be paired with
 * matching field types or a ClassCastException follows. Branches either write Compose state or
 * graphics-layer properties directly, or hand the work to a coroutine launched in a captured
 * scope. Handled kinds return Unit, and an unhandled kind throws.
 */
package app.bookshelf.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.groupstats.EnableContinuation
import app.groups.SetGroupDataJob
import app.groupstats.setGroupEnabled
import app.groupstats.RefreshOnResumeCoroutine
import app.groupstats.UpdateTimePeriodCoroutine
import app.library.ui.RefreshDataContinuation
import app.library.ui.SelectOrganizationCoroutine
import app.library3.ObservableStateWrapper
import app.login.LibraryAccountViewModel
import app.login.LoginFragmentProvider
import app.login.LoginProvider
import app.login2.NavGraphLambda
import app.login2.ScreenContentLambda
import app.login3.FindActivityCoroutine
import app.profile.ProfileViewModel
import app.animation.ComposeSpacers
import app.reader.ReaderBookmarks
import app.reader.ui.ItemClickHandler
import app.routes.AppRoutes
import app.ui.components.CountryPickerLambda
import app.ui.loans.IndexedItemLambda
import com.dorbelia.core.models.AutoCompleteOrganization
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.CustomTokenLoginResponse
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.library.help.HelpFragment
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import T0.a
import T0.d
import T0.e
import T0.g
import T0.h
import T0.m
import T0.p
import T0.q
import T0.i0
import n0.a
import n0.b
import util.delegate.q
import app.animation2.a
import app.animation2.b
import settle.W

/**
 * Single-argument lambdas sharing one class; [kind] selects the body that runs. The kinds the app
 * builds (0: a cover's layer in the theme card's five-book stack; 5, 6, 8) stand here; the library
 * internals and the kinds nothing constructs stand in ActionLambdaUnbuiltKinds.
 */
class ActionLambda(
    val field2: Any?,
    val field0: Any?,
    val field1: Any?,
    val field3: Any?,
    val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Launched jobs are not awaited, so the call returns before any coroutine it starts has
     * finished.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 reads the shared FloatRef cells each time it is called, so values written
                // to them later take effect on the next call.
                val brush = p1 as GraphicsLayerScope
                brush.m(T0.L_2.h(0.5f, 1f))
                // Offsets are stored unscaled and multiplied by the layer's density; for example,
                // an offset of 8 at density 2.5 gives 20.
                val offsetX = (field2 as Ref.FloatRef).element
                brush.p(brush.i0.density * offsetX)
                val offsetY = (field0 as Ref.FloatRef).element
                brush.q(brush.i0.density * offsetY)
                brush.g((field1 as Ref.FloatRef).element)
                // One state value feeds both scaleX and scaleY, so the scaling is uniform, and
                // that value must be a Number.
                val scale = field3 as State<*>
                brush.scaleX = (scale.value as Number).toFloat()
                brush.scaleY = (scale.value as Number).toFloat()
            }
            5 -> {
                // Kind 5 dispatches on the provider's ordinal: 5 navigates to the loans route, 6
                // launches a data refresh for the profile view model in the captured scope, and
                // any other ordinal is forwarded to the callback in field1.
                val provider = p1 as LoginProvider
                val ordinal = provider.ordinal
                if (ordinal != 5) {
                    if (ordinal != 6) {
                        (field1 as (Any?) -> Any?).invoke(provider)
                    } else {
                        val refreshJob = RefreshDataContinuation(field3 as ProfileViewModel, null)
                        (field0 as CoroutineScope).launch(block = refreshJob)
                    }
                } else {
                    (field2 as NavHostController).navigate(AppRoutes.LOANS)
                }
            }
            6 -> {
                // Kind 6 reacts only to ordinals 3 and 6. Ordinal 3 launches FindActivityCoroutine
                // with the captured context and view model, ordinal 6 fires the result launcher
                // with Unit, and every other ordinal does nothing.
                val provider = p1 as LoginProvider
                val ordinal = provider.ordinal
                if (ordinal != 3) {
                    if (ordinal == 6) {
                        (field2 as androidx.activity.result.ActivityResultLauncher<Unit>).launch(Unit)
                    }
                } else {
                    val context = field1 as Context
                    val findJob: suspend CoroutineScope.() -> Unit = { FindActivityCoroutine(context, field3 as ProfileViewModel) }
                    (field0 as CoroutineScope).launch(block = findJob)
                }
            }
            8 -> {
                // Kind 8 hides the keyboard only when a controller exists. It then copies the
                // chosen organization's text into the field0 wrapper, sets field1 to true and sets
                // field3 to false.
                val organization = p1 as AutoCompleteOrganization
                val keyboardController = field2 as SoftwareKeyboardController?
                if (keyboardController != null) {
                    (keyboardController as SoftwareKeyboardController).hide()
                }
                (field0 as ObservableStateWrapper).value = organization.text
                (field1 as MutableState<Any?>).value = true
                (field3 as MutableState<Any?>).value = false
            }
            23 -> {
                // Kind 23 launches setGroupEnabled with the flag and a group that may be null. The
                // saving holder is cast to MutableState<Boolean> when handed over, so it must hold
                // a Boolean.
                val enabled = p1 as Boolean
                val savingState = field3 as MutableState<*>
                val groupSettings = field0 as SetGroupDataJob
                val group = field1 as Group?
                val enableJob: suspend CoroutineScope.() -> Unit = { setGroupEnabled(groupSettings, enabled, group, savingState as MutableState<Boolean>) }
                (field2 as CoroutineScope).launch(block = enableJob)
            }
            else -> throw IllegalStateException("ActionLambda kind $kind is in ActionLambdaUnbuiltKinds")
        }
        // Unit is returned once any handled branch completes, so callers get no value back from
        // any kind.
        return Unit
    }
}
