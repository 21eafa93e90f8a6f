/*
 * Wraps the sign-up screen body for composition. invoke takes the Composer and a change mask and
 * skips when nothing changed and skipping is allowed. Otherwise it builds a SignUpBoxLambda from
 * every constructor field and hands its boxContent() result, wrapped by composableLambda, to
 * f8.a_2.c together with the modifier from c.d. Most untyped state and callback fields are cast to
 * MutableState<Any?> or concrete function types at that point. Those casts are unchecked because
 * generic arguments are erased at runtime, so a wrong element type only fails where a value is
 * later read or called.
 */
package app.signup

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.dorbelia.core.models.TermsConfig
import app.library3.IsbnScanAnalyzer
import app.library3.ObservableStateWrapper
import app.ui3.LoginViewState
import app.ui.loans.AccountSetupCallbacks
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.ModalBottomSheetState
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import app.ui.loans.NavActionLambda
import app.ui.loans.DispatchingFunction2
import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the sign-up screen: fills the available space and hosts [SignUpScreenBody] (the built [SignUpBoxLambda])
 * with all the state it needs.
 */
@Suppress("UNCHECKED_CAST")
class SignUpScreenContent(
    @JvmField val sheetState: ScrollState,
    @JvmField val emailState: MutableState<*>,
    @JvmField val phoneState: MutableState<*>,
    @JvmField val headerPagerState: PagerState,
    @JvmField val pagerState: PagerState,
    @JvmField val keyboardState: State<*>,
    @JvmField val focusState: State<*>,
    @JvmField val signUpState: LoginViewState,
    @JvmField val userFlow: AccountSetupCallbacks,
    @JvmField val loginAction: DispatchingFunction2,
    @JvmField val organizationFlow: AccountSetupCallbacks,
    @JvmField val countryFlow: AccountSetupCallbacks,
    @JvmField val compositionState: MutableState<Any?>,
    @JvmField val searchQuery: ObservableStateWrapper,
    @JvmField val suggestionsState: MutableState<*>,
    @JvmField val verifyAction: DispatchingFunction2,
    @JvmField val stepsState: State<*>,
    @JvmField val platformState: SoftwareKeyboardController,
    @JvmField val scope: CoroutineScope,
    @JvmField val profileFlow: NavActionLambda,
    @JvmField val termsFlow: AccountSetupCallbacks,
    @JvmField val termsAccepted: MutableState<*>,
    @JvmField val progressState: State<*>,
    @JvmField val inputMode: TweenSpec<Any?>,
    @JvmField val messageState: SnackbarHostState,
    @JvmField val stageState: MutableState<*>,
    @JvmField val errorState: MutableState<*>,
    @JvmField val onSubmit: Function2<*, *, *>,
    @JvmField val onResend: Function2<*, *, *>,
    @JvmField val codeState: MutableState<*>,
    @JvmField val passwordState: MutableState<*>,
    @JvmField val onStepContent: Function3<*, *, *, *>,
    @JvmField val settingsFlow: AccountSetupCallbacks,
    @JvmField val termsConfig: TermsConfig,
    @JvmField val selectedStepState: MutableState<*>,
    @JvmField val onSuggestionSelected: Function1<*, *>,
    @JvmField val searchActions: IsbnScanAnalyzer,
    @JvmField val validationState: MutableState<*>,
    @JvmField val submittingState: MutableState<*>,
    @JvmField val inputState: MutableState<*>,
    @JvmField val textFieldState: ModalBottomSheetState,
    @JvmField val onNavigate: Function2<*, *, *>,
    @JvmField val onCountrySelected: Function1<*, *>,
    @JvmField val selectedCountryState: MutableState<*>,
    @JvmField val onComplete: Function2<*, *, *>,
    @JvmField val dialogVisible: MutableState<*>
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // composerArg must be the Composer and changed a Number; other types throw ClassCastException.
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        // Bit 1 of the changed mask means every input is unchanged, and composer.skipping reports
        // whether skipping is allowed; only then is the whole group skipped.
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            // Inputs unchanged: skip this group
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.foundation.layout.c.d(Modifier, 1.0f)
            // The wrapped lambda is stored under a fixed key with tracking on, so recompositions
            // reuse the stored lambda and update its body; a fresh SignUpBoxLambda is still built
            // on each pass that is not skipped.
            f8.a_2.c(
                modifier, null, false,
                composableLambda(composer, 1942250668, true, SignUpBoxLambda(
                        sheetState, emailState as MutableState<Any?>, phoneState as MutableState<Any?>, headerPagerState, pagerState, keyboardState,
                        focusState, signUpState, userFlow, loginAction, organizationFlow, countryFlow,
                        compositionState, searchQuery, suggestionsState as MutableState<Any?>, verifyAction, stepsState, platformState,
                        scope, profileFlow, termsFlow, termsAccepted as MutableState<Any?>, progressState, inputMode as TweenSpec<Float>, messageState,
                        stageState as MutableState<Any?>, errorState as MutableState<Any?>, onSubmit as (Any?, Any?) -> Unit, onResend as (Any?, Any?) -> Unit,
                        codeState as MutableState<Any?>, passwordState as MutableState<Any?>, onStepContent as (Any?, Any?, Any?) -> Unit,
                        settingsFlow, termsConfig, selectedStepState as MutableState<Any?>, onSuggestionSelected as (Any?) -> Unit, searchActions,
                        validationState as MutableState<Any?>, submittingState as MutableState<Any?>, inputState as MutableState<Any?>, textFieldState,
                        onNavigate as (Any?, Any?) -> Unit, onCountrySelected as (Any?) -> Unit, selectedCountryState as MutableState<Any?>,
                        onComplete as (Any?, Any?) -> Unit, dialogVisible as MutableState<Any?>
                    ).boxContent()),
                composer, 3078, 6
            )
        }
        // Unit is returned whether or not the group was skipped.
        return Unit
    }
}
