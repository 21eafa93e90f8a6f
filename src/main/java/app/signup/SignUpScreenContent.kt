package app.signup

import androidx.compose.ui.platform.I0_2
import com.dorbelia.core.models.TermsConfig
import app.search.SearchActions
import search.SearchQueryState
import state.SignUpState
import app.animation2.W1_2
import androidx.compose.material.ModalBottomSheetState
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda

/**
 * Content of the sign-up screen: fills the available space and hosts [SignUpScreenBody]
 * with all the state it needs.
 */
class SignUpScreenContent(
    @JvmField val sheetState: app.ui.screens.D0_2,
    @JvmField val emailState: MutableState<*>,
    @JvmField val phoneState: MutableState<*>,
    @JvmField val headerPagerState: r0.D_2,
    @JvmField val pagerState: r0.D_2,
    @JvmField val keyboardState: State<*>,
    @JvmField val focusState: State<*>,
    @JvmField val signUpState: SignUpState,
    @JvmField val userFlow: A5.w_2,
    @JvmField val loginAction: A5.t_2,
    @JvmField val organizationFlow: A5.w_2,
    @JvmField val countryFlow: A5.w_2,
    @JvmField val compositionState: MutableState<Any?>,
    @JvmField val searchQuery: SearchQueryState,
    @JvmField val suggestionsState: MutableState<*>,
    @JvmField val verifyAction: A5.t_2,
    @JvmField val stepsState: State<*>,
    @JvmField val platformState: I0_2,
    @JvmField val scope: Mc.e_2,
    @JvmField val profileFlow: A5.B_2,
    @JvmField val termsFlow: A5.w_2,
    @JvmField val termsAccepted: MutableState<*>,
    @JvmField val progressState: State<*>,
    @JvmField val inputMode: i0.n0_2,
    @JvmField val messageState: W1_2,
    @JvmField val stageState: MutableState<*>,
    @JvmField val errorState: MutableState<*>,
    @JvmField val onSubmit: Function2<*, *, *>,
    @JvmField val onResend: Function2<*, *, *>,
    @JvmField val codeState: MutableState<*>,
    @JvmField val passwordState: MutableState<*>,
    @JvmField val onStepContent: Function3<*, *, *, *>,
    @JvmField val settingsFlow: A5.w_2,
    @JvmField val termsConfig: TermsConfig,
    @JvmField val selectedStepState: MutableState<*>,
    @JvmField val onSuggestionSelected: Function1<*, *>,
    @JvmField val searchActions: SearchActions,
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

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Bit 1 of the changed mask means every input is unchanged, and composer.skipping reports
        // whether skipping is allowed; only then is the whole group skipped.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            // Inputs unchanged: skip this group
            composer.skipToGroupEnd()
        } else {
            // The modifier asks for the full available size (fraction 1.0), so the body fills the
            // screen rather than wrapping its content.
            val modifier = androidx.compose.foundation.layout.c.d(N0.j_2.a, 1.0f)
            // The body is passed as a remembered composable lambda keyed by a fixed group key, so
            // it can recompose on its own without rebuilding this wrapper.
            f8.a_2.c(
                modifier, null, false,
                composableLambda(composer, 1942250668, true, SignUpScreenBody(
                        sheetState, emailState, phoneState, headerPagerState, pagerState, keyboardState,
                        focusState, signUpState, userFlow, loginAction, organizationFlow, countryFlow,
                        compositionState, searchQuery, suggestionsState, verifyAction, stepsState, platformState,
                        scope, profileFlow, termsFlow, termsAccepted, progressState, inputMode, messageState,
                        stageState, errorState, onSubmit, onResend, codeState, passwordState, onStepContent,
                        settingsFlow, termsConfig, selectedStepState, onSuggestionSelected, searchActions,
                        validationState, submittingState, inputState, textFieldState, onNavigate,
                        onCountrySelected, selectedCountryState, onComplete, dialogVisible
                    )),
                composer, 3078, 6
            )
        }
        // Always Unit: the result of a composable lambda carries no value.
        return Unit
    }
}
