/*
 * Chooses and composes the screen body for a sign-up stage. invoke receives the stage, the
 * Composer and a change mask, skips the whole call when Compose allows it, and otherwise switches
 * on the stage ordinal. Ordinal 0 builds SignUpScaffold around a SignUpScreenContent lambda that
 * carries most of the constructor's state onward, and ordinal 1 lays out a column holding a row
 * and the terms text. Ordinal 2 shows the search suggestions and ordinal 3 an overlay with an
 * error title. Callbacks built from StateAction are kept in composer memory, so each survives
 * recomposition as the same object, and every branch opens and closes its own replaceable group so
 * the slot table stays aligned whichever stage is shown.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.signup

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.SearchSuggestionsRes
import com.dorbelia.core.models.TermsConfig
import components.ScopeLauncher
import components.SuggestionItemsContent
import components.TitleContent
import kotlinx.coroutines.CoroutineScope
import results.SuggestionScreens
import screens.Overlays
import screens.Scaffolds
import app.search.SearchActions
import search.SearchQueryState
import state.SignUpState
import app.login.SignUpStep
import terms.TermsTexts
import y0.U0_2
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.ModalBottomSheetState
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import r0.m
import com.dorbelia.library.R
import app.ui.loans.NavActionLambda
import app.ui.rx.BoundFunctionReference
import app.ui.loans.DispatchingFunction2
import androidx.compose.foundation.ScrollState

/**
 * Content shown for each [SignUpStage]: the sign-up pager, the terms view,
 * the search suggestions or the titled overlay.
 */
class SearchSuggestionsContent(
    @JvmField val navigator: NavController,
    @JvmField val pagerState: PagerState,
    @JvmField val signUpState: SignUpState,
    @JvmField val suggestionsState: MutableState<*>,
    @JvmField val searchQuery: SearchQueryState,
    @JvmField val screenTitle: String,
    @JvmField val dialogVisible: MutableState<*>,
    @JvmField val scope: CoroutineScope,
    @JvmField val selectedStepState: MutableState<*>,
    @JvmField val progressState: State<*>,
    @JvmField val headerPagerState: PagerState,
    @JvmField val stepsState: State<*>,
    @JvmField val textFieldState: ModalBottomSheetState,
    @JvmField val inputState: MutableState<*>,
    @JvmField val sheetState: ScrollState,
    @JvmField val emailState: MutableState<*>,
    @JvmField val phoneState: MutableState<*>,
    @JvmField val keyboardState: State<*>,
    @JvmField val focusState: State<*>,
    @JvmField val userFlow: BoundFunctionReference,
    @JvmField val loginAction: DispatchingFunction2,
    @JvmField val organizationFlow: BoundFunctionReference,
    @JvmField val countryFlow: BoundFunctionReference,
    @JvmField val compositionState: MutableState<Any?>,
    @JvmField val verifyAction: DispatchingFunction2,
    @JvmField val platformState: SoftwareKeyboardController,
    @JvmField val profileFlow: NavActionLambda,
    @JvmField val termsFlow: BoundFunctionReference,
    @JvmField val termsAccepted: MutableState<*>,
    @JvmField val inputMode: TweenSpec<Any?>,
    @JvmField val messageState: SnackbarHostState,
    @JvmField val stageState: MutableState<*>,
    @JvmField val errorState: MutableState<*>,
    @JvmField val onSubmit: Function2<*, *, *>,
    @JvmField val onResend: Function2<*, *, *>,
    @JvmField val codeState: MutableState<*>,
    @JvmField val passwordState: MutableState<*>,
    @JvmField val onStepContent: Function3<*, *, *, *>,
    @JvmField val settingsFlow: BoundFunctionReference,
    @JvmField val termsConfig: TermsConfig,
    @JvmField val onSuggestionSelected: Function1<*, *>,
    @JvmField val searchActions: SearchActions,
    @JvmField val validationState: MutableState<*>,
    @JvmField val submittingState: MutableState<*>,
    @JvmField val onNavigate: Function2<*, *, *>,
    @JvmField val onCountrySelected: Function1<*, *>,
    @JvmField val selectedCountryState: MutableState<*>,
    @JvmField val onComplete: Function2<*, *, *>
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    // The suppression covers the casts from the untyped Function3 arguments and state values to
    // generic types such as Function0<Unit>.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // p1 must be a SignUpStage, p2 the Composer and p3 a Number carrying the caller's change
        // bits; any other type throws ClassCastException.
        val stage = p1 as SignUpStage
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // When the caller left bits 1 to 3 unset, the stage's own change is folded in: 4 if
        // composer.changed(stage) reports a new value, 2 if not; otherwise the caller's bits are
        // kept as they are. Example: changed 0 and an unchanged stage give dirty 2.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(stage)) 4 else 2) else changed
        // Skipping needs dirty and 0x5b to equal 18, meaning bits 1 and 4 set and bits 0, 3 and 6
        // clear, plus composer.skipping. Example: dirty 2 gives 2, so the body runs; dirty 18 with
        // skipping allowed jumps straight to the group end.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // rememberedValue returns this marker when nothing is stored yet in that slot, so each
            // comparison below creates its callback only on first composition.
            val empty = Composer.Empty
            when (stage.ordinal) {
                0 -> {
                    composer.startReplaceableGroup(-1759949817)
                    // This outer group is opened and closed whether or not the dialog branch runs,
                    // so what follows keeps the same slot positions when dialogVisible flips.
                    composer.startReplaceableGroup(1882865415)
                    val dialogVisible = this.dialogVisible
                    if (dialogVisible.value as Boolean) {
                        composer.startReplaceableGroup(1882869265)
                        // The StateAction is created once and stored, so the same callback
                        // instance, holding dialogVisible, is handed on across recompositions.
                        var onDismiss = composer.rememberedValue()
                        if (onDismiss === empty) {
                            onDismiss = StateAction(3, dialogVisible)
                            composer.updateRememberedValue(onDismiss)
                        }
                        // Each composer.V group start is paired with a composer.endReplaceableGroup() end; a
                        // missing or extra end corrupts the slot table.
                        composer.endReplaceableGroup()
                        K.h_2.m(onDismiss as Function0<Unit>, composer, 6)
                    }
                    composer.endReplaceableGroup()
                    // Built anew on every composition of this branch from the two pager states,
                    // the scope, the selected step and the progress state.
                    val stepAction = PagerStepAction(pagerState, scope, selectedStepState, progressState, headerPagerState)
                    val email = SignUpStep.Email
                    val findOrganization = SignUpStep.FindOrganization
                    val emailSteps = listOf(email, findOrganization)
                    val stepsState = this.stepsState
                    // steps is indexed with the current value of an int state reached through
                    // pagerState; the launcher below repeats the same lookup, and an index beyond
                    // the list throws IndexOutOfBoundsException.
                    val steps = stepsState.value as List<*>
                    val scrollPosition = pagerState.e
                    // The country only applies while the current page is an e-mail or organization step
                    val country: Country? =
                        if (emailSteps.contains(steps[(scrollPosition.d as MutableIntState).m()])) signUpState.country else null
                    // A ScopeLauncher over scope, textFieldState and inputState exists only while
                    // the current step is Email or FindOrganization; for any other step the
                    // scaffold receives null.
                    val launcher: ScopeLauncher? =
                        if (listOf(email, findOrganization).contains((stepsState.value as List<*>)[(scrollPosition.d as MutableIntState).m()])) {
                            ScopeLauncher(scope, textFieldState, inputState, 1)
                        } else {
                            null
                        }
                    // composableLambda keeps the lambda under a fixed key in the composer, so
                    // later compositions update the same stored instance; a new
                    // SignUpScreenContent is still constructed each time this branch runs and
                    // hands its fields on to the screen body.
                    val content = composableLambda(composer, -1996664234, true, SignUpScreenContent(
                            sheetState, emailState, phoneState, headerPagerState, pagerState, keyboardState,
                            focusState, signUpState, userFlow, loginAction, organizationFlow, countryFlow,
                            compositionState, searchQuery, suggestionsState, verifyAction, stepsState, platformState,
                            scope, profileFlow, termsFlow, termsAccepted, progressState, inputMode, messageState,
                            stageState, errorState, onSubmit, onResend, codeState, passwordState, onStepContent,
                            settingsFlow, termsConfig, selectedStepState, onSuggestionSelected, searchActions,
                            validationState, submittingState, inputState, textFieldState, onNavigate,
                            onCountrySelected, selectedCountryState, onComplete, dialogVisible
                        ))
                    // Both country and launcher are null on steps other than Email and
                    // FindOrganization; on those two steps country can still be null if
                    // signUpState.country is.
                    Scaffolds.SignUpScaffold(navigator, stepAction, country, launcher, content, composer, 24584, 0)
                    composer.endReplaceableGroup()
                }

                1 -> {
                    // This stage emits layout nodes directly: a Column node whose children are a
                    // Row node and then the terms text.
                    composer.startReplaceableGroup(-1735105425)
                    val modifier = Modifier
                    val columnModifier = androidx.compose.foundation.layout.c.f(modifier, 1.0f)
                    // Column
                    composer.startReplaceableGroup(-483455358)
                    val columnPolicy = n0.t_2.a(Arrangement.Top, Alignment.Start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The compound key hash and the current composition locals are captured before
                    // the node is started, then written into it below.
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val columnMaterializer = materializerOf(columnModifier)
                    composer.startReusableNode()
                    // On first composition a new ComposeUiNode is made from the factory; on
                    // recomposition the node already in that slot is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Measure policy and locals are passed on every pass; Updater.set only applies
                    // the setter when inserting or when the value differs from the remembered one.
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The hash is compared with its remembered copy, so it is written to the node
                    // only when the node is new or the hash has changed.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, setHash)
                    }
                    (columnMaterializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // Content group of the column; it stays open until after TermsText.
                    composer.startReplaceableGroup(2058660585)
                    // Row
                    val rowModifier = androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c.f(modifier, 1.0f), 0.0f, 0.0f, 8f, 0.0f, 11
                    )
                    // Children of the row are arranged at its end, with Alignment.Top on the cross
                    // axis.
                    val start = Arrangement.End
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = n0.a0_2.a(start, Alignment.Top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterializer = materializerOf(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        composer.updateRememberedValue(rowHash)
                        composer.apply(rowHash, setHash)
                    }
                    (rowMaterializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // The row's content group holds one child, built by U0_2.a from the remembered
                    // onClick and SignUpComposables.iconButtonContent.
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-423712580)
                    // onClick is a StateAction over stageState, created once and reused in the
                    // same way as the dialog callback.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = StateAction(9, stageState)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    U0_2.a(onClick as Function0<Unit>, null, false, null, SignUpComposables.iconButtonContent, composer, 24582, 14)
                    // The closing calls mirror the openings in reverse: row content group, row
                    // node and the two row layout groups, then TermsText as the column's second
                    // child, then column content group, column node, the two column layout groups
                    // and the stage group. Dropping or reordering any one of them shifts every
                    // later slot.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    TermsTexts.TermsText(termsConfig, composer, 8)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }

                2 -> {
                    composer.startReplaceableGroup(-1734088346)
                    // suggestionsState must hold a SearchSuggestionsRes whenever this stage is
                    // shown; any other value throws ClassCastException.
                    val result = suggestionsState.value as SearchSuggestionsRes
                    val title = X8.r_2.I(R.string.searching, composer)
                    composer.startReplaceableGroup(1883731510)
                    var onBack = composer.rememberedValue()
                    if (onBack === empty) {
                        onBack = StateAction(10, stageState)
                        composer.updateRememberedValue(onBack)
                    }
                    composer.endReplaceableGroup()
                    // The results belong to an older query while the search text has moved on
                    val queryChanged = result.query != searchQuery.query.value
                    val items = result.suggestions
                    val itemsContent = SuggestionItemsContent(result, 1)
                    // A new SuggestionCallback wrapping onSuggestionSelected and signUpState is
                    // constructed on each composition, while onBack is the remembered StateAction
                    // over stageState.
                    SuggestionScreens.SuggestionsScreen(
                        title, onBack as Function0<Unit>, searchQuery, queryChanged, items, itemsContent,
                        SuggestionCallback(onSuggestionSelected, signUpState, 2), composer, 32816
                    )
                    composer.endReplaceableGroup()
                }

                3 -> {
                    composer.startReplaceableGroup(-1733023000)
                    // The title comes from the error_try_again_later string and is handed to
                    // TitleContent together with the scope and messageState.
                    val title = X8.r_2.I(R.string.error_try_again_later, composer)
                    composer.startReplaceableGroup(1883765846)
                    var onBack = composer.rememberedValue()
                    if (onBack === empty) {
                        onBack = StateAction(11, stageState)
                        composer.updateRememberedValue(onBack)
                    }
                    composer.endReplaceableGroup()
                    val content = TitleContent(title, scope, messageState)
                    // Overlay receives null first, then the constructor's screenTitle and the
                    // remembered back action.
                    Overlays.Overlay(null, screenTitle, onBack as Function0<Unit>, content, composer, 384, 1)
                    composer.endReplaceableGroup()
                }

                else -> {
                    // Ordinals past 3 open and close an empty group, so nothing is drawn but the
                    // group structure is kept.
                    composer.startReplaceableGroup(-1732504463)
                    composer.endReplaceableGroup()
                }
            }
        }
        // Function3 must return a value; Unit is returned on every path, the skipped one included.
        return Unit
    }
}
