/*
 * Renders two navigation destinations from one four-argument function object: a join-code result
 * screen and an account-linking screen. Each secondary constructor stores its dependencies in the
 * six generic capture fields in its own order and sets caseId. invoke casts the captures back
 * using that same layout, so a constructor and its matching branch must agree. In the linking
 * branch, the user, email-initialized and verification-resent flows are collected into state. A
 * remembered derived state is rebuilt when any of them changes, and the linking screen is shown
 * only once a user is present.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import app.profile.ProfileViewModel
import N5.SettingsFragmentProvider
import androidx.compose.animation.AnimatedContentScope
import composable.ComposableLambdas
import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.User
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemData
import com.telnetro.readingsystem.base.SearchResultItem
import forms.FormStates
import app.garrario.GarraRioViewModel
import app.garrario.GarraRioFragmentProvider
import content.FunctionReferenceAdapter
import scaffold.ScreenScaffold
import app.ui.loans.DispatchingFunction3
import app.ui.loans.NavActionLambda
import app.library.ui.credentialFields
import app.library.ui.user
import app.library.ui.authEmailInitialized
import app.library.ui.emailVerificationResent
import widgets.stateHandler
import linking.LinkAccountScreen
import app.home.LoanViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import org.joda.time.DateTime
import orgs.LinkedStateLambda
import app.catalog.SearchViewModel
import androidx.compose.runtime.Composer
import runtime.ComposerValues
import runtime.Effects
import app.downloads.Result
import shared.UiKit
import app.library3.ObservableStateWrapper
import widgets.WidgetKit

// Several composable bodies share this class; caseId selects which one runs.
class AppNavContentLambda(
    val captureC: Any?,
    val captureD: Any?,
    val captureE: Any?,
    val captureF: Any?,
    val captureX: Any?,
    val captureY: Any?,
    val caseId: Int
) : (Any?, Any?, Any?, Any?) -> Any {

    /**
     * Account-linking kind: settingsState goes to captureC, viewModel to captureD, hostState to
     * captureE, stateHolder to captureF, accountActions to captureX and navController to captureY;
     * caseId 3 picks the branch that reads them back in that layout.
     */
    constructor(
        viewModel: ProfileViewModel,
        stateHolder: ObservableStateWrapper,
        hostState: androidx.compose.runtime.MutableIntState,
        accountActions: SettingsFragmentProvider,
        settingsState: androidx.compose.runtime.MutableState<*>,
        navController: NavController
    ) : this(settingsState, viewModel, hostState, stateHolder, accountActions, navController, 3)

    /**
     * Join-code result kind, caseId 0: captureC holds contentState, captureD checkoutState,
     * captureE screenContent, captureF stateHolder, captureX routeCallbacks and captureY
     * garraRioViewModel.
     */
    constructor(
        contentState: MutableState<Any?>,
        screenContent: ComposableLambda,
        stateHolder: ObservableStateWrapper,
        checkoutState: MutableState<Any?>,
        routeCallbacks: GarraRioFragmentProvider,
        garraRioViewModel: GarraRioViewModel
    ) : this(contentState, checkoutState, screenContent, stateHolder, routeCallbacks, garraRioViewModel, 0)

    // The constructors and bodies of the other kinds (book, country, search and list items),
    // which only out-of-build graphs build, are in AppNavContentLambdaOtherKinds.kt.

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        // Every capture is cast to the type its constructor stored, so a caseId paired with
        // captures of another kind fails with ClassCastException; any other caseId renders nothing
        // and returns Unit.
        when (this.caseId) {
            0 -> {
                // Only the composer argument is read in this branch; the other three parameters
                // are ignored.
                val composer = p3 as Composer
                val stateHolder = captureF as ObservableStateWrapper
                val routeCallbacks = captureX as GarraRioFragmentProvider
                val garraRioViewModel = captureY as GarraRioViewModel
                val checkoutState = captureD as MutableState<Any?>
                // The state holder, checkout state, route callbacks and view model are wrapped in
                // an adapter and passed to ComposableLambdas.remember under a fixed key to give
                // the scaffold its inner block.
                val content = ComposableLambdas.remember(
                    composer,
                    -115957880,
                    FunctionReferenceAdapter(stateHolder, checkoutState, routeCallbacks, garraRioViewModel, 0)
                )
                val screenContent = captureE as ComposableLambda
                // The scaffold gets the shared content state and outer screen content from the
                // graph builder, plus the inner block built above.
                ScreenScaffold.content(0, captureC as MutableState<Any?>, screenContent, content, composer, 3456, 1)
                return Unit
            }
            3 -> {
                // The composable destination passes the animated scope, back-stack entry, composer
                // and a number, in that order.
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.C(
                    p4 as Number, scope, "\$this\$composable", entry, "it"
                )
                val viewModel = captureD as ProfileViewModel
                // Each credential field gets its own form state tied to this composer, and all
                // three are handed to the linking screen unchanged.
                val emailState = FormStates.rememberState(viewModel.credentialFields.emailField, composer)
                val credentialFields = viewModel.credentialFields
                val passwordState = FormStates.rememberState(credentialFields.passwordField, composer)
                val repeatPasswordState = FormStates.rememberState(credentialFields.repeatPasswordField, composer)
                val userState = UiKit.collectAsValue(viewModel.user, null, composer)
                // Both boolean flows start as false before their first emission, so the Boolean
                // casts below succeed on the first composition; the user flow starts as null.
                val initialFlag = false
                val authEmailInitializedState =
                    UiKit.collectAsValue(viewModel.authEmailInitialized, initialFlag, composer)
                val emailVerificationResentState =
                    UiKit.collectAsValue(viewModel.emailVerificationResent, initialFlag, composer)
                val user = userState.value as User?
                val authEmailInitialized = authEmailInitializedState.value as Boolean
                val emailVerificationResent = emailVerificationResentState.value as Boolean
                // The derived link state is cached in the composer. It is recomputed when the
                // user, email-initialized flag or resent flag differs from the previous
                // composition, or when nothing is remembered yet (the EMPTY sentinel). Otherwise
                // the earlier derived state is reused.
                composer.startReplaceGroup(-119637258)
                val invalid = composer.changed(user) or
                    composer.changed(authEmailInitialized) or
                    composer.changed(emailVerificationResent)
                var linkedState = composer.rememberedValue()
                if (invalid || linkedState === ComposerValues.EMPTY) {
                    // The lambda receives the three State holders themselves rather than their
                    // current values.
                    linkedState = Effects.derivedValueOf(
                        LinkedStateLambda(userState, authEmailInitializedState, emailVerificationResentState, 0)
                    )
                    composer.updateRememberedValue(linkedState)
                }
                val canLinkState = linkedState as State<*>
                composer.endReplaceableGroup()
                // The user is read from the state again; while it is null, nothing below is
                // emitted, not even the state handler.
                val currentUser = userState.value as User?
                if (currentUser != null) {
                    WidgetKit.stateHandler(captureF as ObservableStateWrapper, composer, 0)
                    val accountViewModel = captureD
                    // Bound reference to the view model's addEmailCredential. The descriptor lists
                    // two String parameters plus a Continuation, so it is a suspend function and
                    // the reference has arity 3.
                    val addEmailCredential = DispatchingFunction3(
                        3,
                        accountViewModel,
                        ProfileViewModel::class.java,
                        "addEmailCredential",
                        "addEmailCredential(Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0,
                        6
                    )
                    val canLink = canLinkState.value as Boolean
                    // The settings state must already hold a value whenever a user is present,
                    // because a null makes the !! below throw NullPointerException.
                    val settings = (captureC as MutableState<Any?>).value as Result<*>?
                    val navController = captureY as NavController
                    // The nav controller is wrapped as the navigate callback for the linking
                    // screen.
                    val navigate = NavActionLambda(navController, 21)
                    LinkAccountScreen.content(
                        navigate,
                        emailState,
                        passwordState,
                        repeatPasswordState,
                        addEmailCredential,
                        canLink,
                        currentUser,
                        captureE as MutableIntState,
                        captureX as SettingsFragmentProvider,
                        settings!!,
                        composer,
                        2129920
                    )
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
