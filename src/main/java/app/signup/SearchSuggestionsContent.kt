package app.signup

import A0.K0_2
import A0.g1_2
import androidx.compose.ui.platform.I0_2
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.SearchSuggestionsRes
import com.dorbelia.core.models.TermsConfig
import components.ScopeLauncher
import components.SuggestionItemsContent
import components.TitleContent
import results.SuggestionScreens
import screens.Overlays
import screens.Scaffolds
import search.SearchActions
import search.SearchQueryState
import state.SignUpState
import app.login.SignUpStep
import terms.TermsTexts
import app.animation2.U0_2
import app.animation2.W1_2
import app.animation2.t1_2
import kotlin.jvm.internal.Lambda

/**
 * Content shown for each [SignUpStage]: the sign-up pager, the terms view,
 * the search suggestions or the titled overlay.
 */
class SearchSuggestionsContent(
    @JvmField val navigator: W3.B_2,
    @JvmField val pagerState: r0.D_2,
    @JvmField val signUpState: SignUpState,
    @JvmField val suggestionsState: A0.e0_2<*>,
    @JvmField val searchQuery: SearchQueryState,
    @JvmField val screenTitle: String,
    @JvmField val dialogVisible: A0.e0_2<*>,
    @JvmField val scope: Mc.e_2,
    @JvmField val selectedStepState: A0.e0_2<*>,
    @JvmField val progressState: g1_2<*>,
    @JvmField val headerPagerState: r0.D_2,
    @JvmField val stepsState: g1_2<*>,
    @JvmField val textFieldState: t1_2,
    @JvmField val inputState: A0.e0_2<*>,
    @JvmField val sheetState: app.ui.screens.D0_2,
    @JvmField val emailState: A0.e0_2<*>,
    @JvmField val phoneState: A0.e0_2<*>,
    @JvmField val keyboardState: g1_2<*>,
    @JvmField val focusState: g1_2<*>,
    @JvmField val userFlow: A5.w_2,
    @JvmField val loginAction: A5.t_2,
    @JvmField val organizationFlow: A5.w_2,
    @JvmField val countryFlow: A5.w_2,
    @JvmField val compositionState: A0.l0_2,
    @JvmField val verifyAction: A5.t_2,
    @JvmField val platformState: I0_2,
    @JvmField val profileFlow: A5.B_2,
    @JvmField val termsFlow: A5.w_2,
    @JvmField val termsAccepted: A0.e0_2<*>,
    @JvmField val inputMode: i0.n0_2,
    @JvmField val messageState: W1_2,
    @JvmField val stageState: A0.e0_2<*>,
    @JvmField val errorState: A0.e0_2<*>,
    @JvmField val onSubmit: Function2<*, *, *>,
    @JvmField val onResend: Function2<*, *, *>,
    @JvmField val codeState: A0.e0_2<*>,
    @JvmField val passwordState: A0.e0_2<*>,
    @JvmField val onStepContent: Function3<*, *, *, *>,
    @JvmField val settingsFlow: A5.w_2,
    @JvmField val termsConfig: TermsConfig,
    @JvmField val onSuggestionSelected: Function1<*, *>,
    @JvmField val searchActions: SearchActions,
    @JvmField val validationState: A0.e0_2<*>,
    @JvmField val submittingState: A0.e0_2<*>,
    @JvmField val onNavigate: Function2<*, *, *>,
    @JvmField val onCountrySelected: Function1<*, *>,
    @JvmField val selectedCountryState: A0.e0_2<*>,
    @JvmField val onComplete: Function2<*, *, *>
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val stage = p1 as SignUpStage
        val composer = p2 as A0.p_2
        val changed = (p3 as Number).toInt()
        // When the caller did not state whether the stage changed (bits 1-3 zero), the composer is
        // asked: 4 marks it changed, 2 marks it unchanged.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.f(stage)) 4 else 2) else changed
        // Bits 18 mean the stage is known unchanged and no other parameter changed; only then may
        // the group be skipped.
        if ((dirty and 0x5b) == 18 && composer.D()) {
            composer.P()
        } else {
            val empty = A0.k.a
            // The branches follow the declaration order of SignUpStage, so reordering that enum
            // changes which screen each stage shows.
            when (stage.ordinal) {
                0 -> {
                    composer.V(-1759949817)
                    composer.V(1882865415)
                    val dialogVisible = this.dialogVisible
                    // The dismiss action is only created and remembered while the dialog is
                    // visible; once made it is kept across recompositions.
                    if (dialogVisible.value as Boolean) {
                        composer.V(1882869265)
                        var onDismiss = composer.L()
                        // The slot holds the empty marker only on first composition, so the action
                        // is built once and then reused, keeping the same instance for the dismiss
                        // call.
                        if (onDismiss === empty) {
                            onDismiss = StateAction(3, dialogVisible)
                            composer.g0(onDismiss)
                        }
                        // Each composer.V group start is paired with a composer.r(false) end; a
                        // missing or extra end corrupts the slot table.
                        composer.r(false)
                        K.h_2.m(onDismiss as Function0<Unit>, composer, 6)
                    }
                    composer.r(false)
                    val stepAction = PagerStepAction(pagerState, scope, selectedStepState, progressState, headerPagerState)
                    val email = SignUpStep.Email
                    val findOrganization = SignUpStep.FindOrganization
                    // Both the country and the launcher check against the e-mail and organization
                    // steps only.
                    val emailSteps = listOf(email, findOrganization)
                    val stepsState = this.stepsState
                    val steps = stepsState.value as List<*>
                    val scrollPosition = pagerState.e
                    // The country only applies while the current page is an e-mail or organization step
                    val country: Country? =
                        if (emailSteps.contains(steps[(scrollPosition.d as A0.i0_2).m()])) signUpState.country else null
                    // The launcher, like the country, exists only on the e-mail and organization
                    // pages; on other pages the scaffold gets null.
                    val launcher: ScopeLauncher? =
                        if (listOf(email, findOrganization).contains((stepsState.value as List<*>)[(scrollPosition.d as A0.i0_2).m()])) {
                            ScopeLauncher(scope, textFieldState, inputState, 1)
                        } else {
                            null
                        }
                    val content = I0.f_2.b(
                        composer, -1996664234,
                        SignUpScreenContent(
                            sheetState, emailState, phoneState, headerPagerState, pagerState, keyboardState,
                            focusState, signUpState, userFlow, loginAction, organizationFlow, countryFlow,
                            compositionState, searchQuery, suggestionsState, verifyAction, stepsState, platformState,
                            scope, profileFlow, termsFlow, termsAccepted, progressState, inputMode, messageState,
                            stageState, errorState, onSubmit, onResend, codeState, passwordState, onStepContent,
                            settingsFlow, termsConfig, selectedStepState, onSuggestionSelected, searchActions,
                            validationState, submittingState, inputState, textFieldState, onNavigate,
                            onCountrySelected, selectedCountryState, onComplete, dialogVisible
                        )
                    )
                    // The stage is 0 when the pager, not an overlay, is shown, so the scaffold
                    // hosts the whole step flow here.
                    Scaffolds.SignUpScaffold(navigator, stepAction, country, launcher, content, composer, 24584, 0)
                    composer.r(false)
                }

                1 -> {
                    composer.V(-1735105425)
                    val modifier = N0.j_2.a
                    // The column takes the full width, and the row inside it also takes the full
                    // width.
                    val columnModifier = androidx.compose.foundation.layout.c.f(modifier, 1.0f)
                    // Column
                    composer.V(-483455358)
                    val columnPolicy = n0.t_2.a(n0.j_2.c, N0.a_2.d0, composer)
                    composer.V(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val factory = i1.i_2.b
                    val columnMaterializer = util.delegate.W_2.j(columnModifier)
                    composer.Y()
                    // The composer's inserting flag is true on first composition, so a new layout
                    // node is created; otherwise the existing node is reused.
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = i1.i_2.f
                    A0.r_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = i1.i_2.e
                    A0.r_2.T(composer, columnLocals, setLocals)
                    val setHash = i1.i_2.h
                    // The compose hash is stored only when inserting or when it differs, so an
                    // unchanged node is not written again.
                    if (composer.O || composer.L() != columnHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(columnHash, composer, columnHash, setHash)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, columnMaterializer, K0_2(composer), composer, 2058660585)
                    // Row
                    val rowModifier = androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c.f(modifier, 1.0f), 0.0f, 0.0f, 8f, 0.0f, 11
                    )
                    val start = n0.j_2.b
                    composer.V(693286680)
                    val rowPolicy = n0.a0_2.a(start, N0.a_2.a0, composer)
                    composer.V(-1323940314)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterializer = util.delegate.W_2.j(rowModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.r_2.T(composer, rowPolicy, setMeasurePolicy)
                    A0.r_2.T(composer, rowLocals, setLocals)
                    if (composer.O || composer.L() != rowHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(rowHash, composer, rowHash, setHash)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, rowMaterializer, K0_2(composer), composer, 2058660585)
                    composer.V(-423712580)
                    var onClick = composer.L()
                    // The back action to a different stage is created once and remembered, like
                    // the dismiss action above.
                    if (onClick === empty) {
                        onClick = StateAction(9, stageState)
                        composer.g0(onClick)
                    }
                    composer.r(false)
                    U0_2.a(onClick as Function0<Unit>, null, false, null, SignUpComposables.iconButtonContent, composer, 24582, 14)
                    // This closes the row's nested groups before the terms text is placed in the
                    // column below it.
                    h0.c.u(composer, false, true, false, false)
                    TermsTexts.TermsText(termsConfig, composer, 8)
                    // These ends close, in reverse order, the groups opened for the column; their
                    // count must match the opens above.
                    composer.r(false)
                    composer.r(true)
                    composer.r(false)
                    composer.r(false)
                    composer.r(false)
                }

                2 -> {
                    composer.V(-1734088346)
                    val result = suggestionsState.value as SearchSuggestionsRes
                    val title = X8.r_2.I(2131887508, composer)
                    composer.V(1883731510)
                    var onBack = composer.L()
                    if (onBack === empty) {
                        onBack = StateAction(10, stageState)
                        composer.g0(onBack)
                    }
                    composer.r(false)
                    // The results belong to an older query while the search text has moved on
                    val queryChanged = result.query != searchQuery.query.value
                    val items = result.suggestions
                    val itemsContent = SuggestionItemsContent(result, 1)
                    SuggestionScreens.SuggestionsScreen(
                        title, onBack as Function0<Unit>, searchQuery, queryChanged, items, itemsContent,
                        SuggestionCallback(onSuggestionSelected, signUpState, 2), composer, 32816
                    )
                    composer.r(false)
                }

                3 -> {
                    composer.V(-1733023000)
                    val title = X8.r_2.I(2131886376, composer)
                    composer.V(1883765846)
                    var onBack = composer.L()
                    if (onBack === empty) {
                        onBack = StateAction(11, stageState)
                        composer.g0(onBack)
                    }
                    composer.r(false)
                    val content = TitleContent(title, scope, messageState)
                    // The overlay's first argument is null and the mask 1 marks it as defaulted.
                    Overlays.Overlay(null, screenTitle, onBack as Function0<Unit>, content, composer, 384, 1)
                    composer.r(false)
                }

                else -> {
                    // Any stage beyond those handled draws nothing but still opens and closes a
                    // group, so the slot table stays balanced.
                    composer.V(-1732504463)
                    composer.r(false)
                }
            }
        }
        return Unit
    }
}
