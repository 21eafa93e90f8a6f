/*
 * Holds three Compose screen bodies in one Function4 object. Each constructor fixes kind and
 * stores its arguments in shared untyped fields, and invoke casts those fields back according to
 * kind. Each branch takes the Composer from the third argument, ignores the other three, and
 * passes the unpacked values to one screen composable. A field's meaning changes with the
 * constructor: navigator is a Context for kind 2 but a MutableState for kinds 0 and 1. Any change
 * to a constructor's assignments must therefore be matched by the casts in the same kind's branch
 * of invoke. The file-level suppression and opt-in allow calls into Compose's internal APIs, such
 * as composableLambda.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.catalog.ActionDispatcher
import app.garrario.GarraRioViewModel
import N5.SettingsFragmentProvider
import app.profile.ProfileViewModel
import app.library.ui.SettingsContent
import app.library.ui.ActionLambda
import app.library.ui.termsConfig
import app.library.ui.historyConsent
import app.library.ui.consentItems
import app.library.ui.historyConsentManager
import app.library.ui.updateHistoryConsent
import app.theme.Dimens
import app.ui.loans.NavActionLambda
import app.ui.shared.ThirdPartyConsentSection
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.TermsConfig
import java.io.Serializable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Colors
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import y0.b
import app.downloads.Result
import app.library3.ObservableStateWrapper

// Screen bodies sharing one class; kind selects which screen is rendered.
@Suppress("ASSIGNED_VALUE_IS_NEVER_READ", "UNUSED_VALUE", "unused")
class ComposeScreenLambda : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Set once by whichever constructor runs, to 2, 0 or 1. invoke has no branch for any other
     * value and then renders nothing.
     */
    val kind: Int
    /**
     * Holds a view model for kinds 2 and 0, and the first ActionDispatcher for kind 1.
     */
    val primary: Any?
    val secondary: Any?
    val title: Any?
    val callbacks: Any?
    val host: Any?
    val navigator: Any?
    val state: Function<*>?
    val context: Any?

    constructor(
        viewModel: ProfileViewModel,
        uiController: ObservableStateWrapper,
        dialogState: MutableState<*>,
        navController: NavController,
        onNavigate: ActionDispatcher,
        appContext: Context,
        scope: CoroutineScope,
        onAction: ActionDispatcher,
    ) {
        // The parameter names do not match the fields they land in: onNavigate goes to title,
        // appContext to navigator and scope to secondary. The kind-2 branch reads them back from
        // those same fields.
        kind = 2
        primary = viewModel
        context = uiController
        host = dialogState
        callbacks = navController
        title = onNavigate
        navigator = appContext
        secondary = scope
        state = onAction
    }

    /**
     * The String code is stored in title, and the kind-0 branch casts it back to String when it
     * builds ScreenContent.
     */
    constructor(
        viewModel: GarraRioViewModel,
        scope: CoroutineScope,
        code: String,
        navController: NavController,
        contentState: MutableState<*>,
        layoutState: MutableState<*>,
        content: ComposableLambda,
        uiController: ObservableStateWrapper,
    ) {
        kind = 0
        primary = viewModel
        secondary = scope
        title = code
        callbacks = navController
        host = contentState
        navigator = layoutState
        state = content
        context = uiController
    }

    /**
     * This constructor assigns every field. The three dispatchers go to primary, secondary and
     * title, in that order.
     */
    constructor(
        uiController: ObservableStateWrapper,
        navController: NavController,
        firstAction: ActionDispatcher,
        secondAction: ActionDispatcher,
        thirdAction: ActionDispatcher,
        preferenceActions: SettingsFragmentProvider,
        settingsState: MutableState<*>,
        profileState: MutableState<*>,
    ) {
        kind = 1
        context = uiController
        callbacks = navController
        primary = firstAction
        secondary = secondAction
        title = thirdAction
        state = preferenceActions
        host = settingsState
        navigator = profileState
    }

    /**
     * p2 must be a Composer, or the cast throws ClassCastException. p0, p1 and p3 are never read.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            1 -> {
                val composer = p2 as Composer
                K.h_2.p(context as ObservableStateWrapper, composer, 0)
                // Reading the state's value during composition makes this body recompose when the
                // value changes. A null Result is allowed through.
                val settingsState = (host as MutableState<*>).value as Result<*>?
                composer.startReplaceableGroup(-119858310)
                val secondAction = secondary as ActionDispatcher
                // The cached function is rebuilt only when secondAction differs from the previous
                // composition, or when nothing is cached yet (Composer.Empty). Otherwise the same
                // instance is reused across recompositions.
                val changed = composer.changed(secondAction)
                var remembered = composer.rememberedValue()
                if (changed || remembered === Composer.Empty) {
                    remembered = A0.o0_2(secondAction, 21)
                    composer.updateRememberedValue(remembered)
                }
                val rememberedAction = remembered as Function0<*>
                // This call closes the group opened just above and must stay paired with it, or
                // the composer's group structure goes out of step.
                composer.endReplaceableGroup()
                val navController = callbacks as NavController
                val navAction = NavActionLambda(navController, 17)
                // The profile may be null and is passed on unchanged.
                val profile = (navigator as MutableState<*>).value as BaseProfile?
                SettingsContent(
                    navController,
                    primary as ActionDispatcher,
                    settingsState,
                    rememberedAction,
                    title as ActionDispatcher,
                    navAction,
                    profile,
                    state as SettingsFragmentProvider,
                    composer,
                    2097160,
                )
            }
            2 -> {
                val composer = p2 as Composer
                val viewModel = primary as ProfileViewModel
                val termsState = i4.a_2.W(viewModel.termsConfig, null, composer)
                // The consent value starts as true, and the consent items start as an empty list,
                // until their sources emit.
                val consentState = i4.a_2.V(viewModel.historyConsent, true, composer)
                val consentItemsState = i4.a_2.V(viewModel.consentItems, emptyList<Any?>(), composer)
                val uiController = context as ObservableStateWrapper
                K.h_2.p(uiController, composer, 0)
                val terms = termsState.value as TermsConfig?
                val hasConsent = consentState.value as Boolean?
                val consentItems = consentItemsState.value as List<*>?
                val updateHistoryConsent = viewModel.historyConsentManager::updateHistoryConsent
                val onNavigate = title as ActionDispatcher
                val navController = callbacks as NavController
                // The two ActionLambda instances differ only by kind and captured values: kind 1
                // captures navController and onNavigate, and kind 2 captures viewModel and the
                // Context.
                val navigateAction = ActionLambda(1, navController, onNavigate)
                val appContext = navigator as Context
                val contextAction = ActionLambda(2, viewModel, appContext)
                val scope = secondary as CoroutineScope
                val onAction = state as ActionDispatcher
                val scopedAction = ScopedActionLambda(scope, viewModel, onAction, uiController, 7)
                // hasConsent is unwrapped with !!, so the consent value must not be null at this
                // point. terms and consentItems may be null.
                ThirdPartyConsentSection(
                    navigateAction,
                    contextAction,
                    updateHistoryConsent,
                    scopedAction,
                    host as MutableState<*>,
                    consentItems,
                    hasConsent!!,
                    terms,
                    composer,
                    17039872,
                )
            }
            0 -> {
                val composer = p2 as Composer
                // Wraps a ScreenContent built from the kind-0 fields in a tracked composable
                // lambda with a fixed key. The same key must be used on every composition so the
                // lambda's identity is kept.
                val content = composableLambda(composer, -928910828, true, ScreenContent(
                        primary as GarraRioViewModel,
                        secondary as CoroutineScope,
                        title as String,
                        callbacks as NavController,
                        host as MutableState<*>,
                        0,
                    ))
                // Both the stored ComposableLambda and the freshly wrapped content are passed,
                // together with the layout state and the uiController.
                W.e_2.W(navigator as MutableState<*>, state as ComposableLambda, context as ObservableStateWrapper, content, composer)
            }
            // Kind 3 (onboarding pager), which nothing constructs, is in
            // ComposeScreenLambdaOtherKinds.kt.
        }
        // Every kind returns Unit, including kinds that match no branch.
        return Unit
    }
}
