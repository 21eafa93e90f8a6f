/*
 * Shows the sign-up flow of the login graph: createUser wraps a call to the private SignUpFlow in
 * a composable lambda and runs it on the composer it was handed. SignUpFlow waits for the terms,
 * then creates and remembers the flow's local state: the step list, two pagers sharing one page
 * count, the sheet, the scroll, the busy flag and the form fields seeded from the login view state
 * and the profile. It hands all of this, with the caller's callbacks, to SignUpScreenContent. The
 * step list and most fields are seeded once, and after that they change only through the state
 * objects passed down.
 */
package app.setup

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.navigation.NavController
import app.library3.IsbnScanAnalyzer
import app.library3.ObservableStateWrapper
import app.login.SignUpStep
import app.signup.SignUpScreenContent
import androidx.compose.runtime.currentComposer
import app.signup.SignUpMethod
import app.ui.components.LoadingSpinner
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.NavActionLambda
import app.ui.loans.DispatchingFunction2
import app.ui3.LoginViewState
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.TermsConfig
import com.dorbelia.core.models.User

/** The sign-up flow of the login graph's sign-up route (AccountSetupScreen). */
object AccountSetupFlow {

    /**
     * The sign-up body AccountSetupScreen calls as compiled Compose: the step pager (SignUpBoxLambda, in the first commit's SignUpScreenContent)
     * with the calls of the view model and its profile repository it was handed. The steps follow
     * the sign-up method: a library-card sign-up asks consent, then makes the account from the card
     * (ActionLambda kind 13: no Finished step until the creation sets the steps), any other goes
     * through consent, organisation, affiliation and the profile's e-mail step; terms come last.
     * Until the terms are known a spinner stands in.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun createUser(
        navigator: NavController,
        userState: MutableState<Any?>,
        createOrLinkUser: AccountSetupCallbacks,
        acceptTerms: AccountSetupCallbacks,
        onUserNameChange: Function2<Any?, Any?, Any?>,
        onGenderChange: Function3<Any?, Any?, Any?, Any?>,
        onBirthdayChange: Function2<Any?, Any?, Any?>,
        updateHistoryConsent: DispatchingFunction2,
        onSearchLibraries: Function2<Any?, Any?, Any?>,
        onSaveCards: Function1<Any?, Any?>,
        onPickBirthDate: AccountSetupCallbacks,
        onPickAffiliation: Function2<Any?, Any?, Any?>,
        countryList: List<*>?,
        terms: TermsConfig?,
        organizationQuery: ObservableStateWrapper,
        scaffoldState: ScaffoldState,
        signUpMethodState: MutableState<Any?>,
        createUserWithLibraryCard: AccountSetupCallbacks,
        signInLibraryCard: DispatchingFunction2,
        addLibraryCard: AccountSetupCallbacks,
        onBack: NavActionLambda,
        cardScanner: IsbnScanAnalyzer,
        user: User,
        profile: BaseProfile,
        organizationResults: MutableState<Any?>,
        authenticateCard: AccountSetupCallbacks,
        libraryId: String?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        changed2: Int,
    ) {
        // Only some of the parameters reach SignUpFlow; navigator, countryList, user and the three
        // changed masks are not read here.
        val content: @Composable () -> Unit = {
            SignUpFlow(
                userState, createOrLinkUser, acceptTerms, onUserNameChange, onGenderChange, onBirthdayChange,
                updateHistoryConsent, onSearchLibraries, onSaveCards, onPickBirthDate, onPickAffiliation, terms,
                organizationQuery, scaffoldState, signUpMethodState, createUserWithLibraryCard, signInLibraryCard,
                addLibraryCard, onBack, cardScanner, profile, organizationResults, authenticateCard, libraryId,
            )
        }
        // The lambda is run directly with the supplied composer and a changed mask of 0, which
        // marks no input as known unchanged, so its content composes into the caller's composition
        // rather than a new one.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * Composes the flow once terms are present. Every read of userState casts its value to
     * LoginViewState, so any other value stored there throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun SignUpFlow(
        userState: MutableState<Any?>,
        createOrLinkUser: AccountSetupCallbacks,
        acceptTerms: AccountSetupCallbacks,
        onUserNameChange: Function2<Any?, Any?, Any?>,
        onGenderChange: Function3<Any?, Any?, Any?, Any?>,
        onBirthdayChange: Function2<Any?, Any?, Any?>,
        updateHistoryConsent: DispatchingFunction2,
        onSearchLibraries: Function2<Any?, Any?, Any?>,
        onSaveCards: Function1<Any?, Any?>,
        onPickBirthDate: AccountSetupCallbacks,
        onPickAffiliation: Function2<Any?, Any?, Any?>,
        terms: TermsConfig?,
        organizationQuery: ObservableStateWrapper,
        scaffoldState: ScaffoldState,
        signUpMethodState: MutableState<Any?>,
        createUserWithLibraryCard: AccountSetupCallbacks,
        signInLibraryCard: DispatchingFunction2,
        addLibraryCard: AccountSetupCallbacks,
        onBack: NavActionLambda,
        cardScanner: IsbnScanAnalyzer,
        profile: BaseProfile,
        organizationResults: MutableState<Any?>,
        authenticateCard: AccountSetupCallbacks,
        libraryId: String?,
    ) {
        // While terms is null nothing below runs, so no remembered state exists yet. Each remember
        // is first evaluated on the composition where terms becomes non-null, and the seeds below
        // are read at that moment.
        if (terms == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingSpinner() }
            return
        }
        // remember has no keys, so the list is chosen once. Changing signUpMethodState afterwards
        // does not rebuild it here; only writes through stepsState, which is passed down four
        // times, replace it.
        val stepsState = remember {
            mutableStateOf<Any?>(
                if (signUpMethodState.value == SignUpMethod.LibraryCard) {
                    // Library card sign-up gives two pages, so pageCount returns 2.
                    listOf(SignUpStep.HistoryConsent, SignUpStep.CreateUserFromLibraryCard)
                } else {
                    // Any other method gives five pages, so pageCount returns 5, with Finished as
                    // the last page.
                    listOf(
                        SignUpStep.HistoryConsent, SignUpStep.FindOrganization, SignUpStep.PickPrimaryAffiliation,
                        SignUpStep.Email, SignUpStep.Finished,
                    )
                }
            )
        }
        // The count is read lazily on each call, so both pagers follow a replaced step list. For
        // example, swapping the two-step list for a longer one grows both pagers' page counts
        // together.
        val pageCount = { (stepsState.value as List<*>).size }
        val bandPager = rememberPagerState(pageCount = pageCount)
        val stepPager = rememberPagerState(pageCount = pageCount)
        val scope = rememberCoroutineScope()
        // The !! throws if the composition provides no software keyboard controller.
        val keyboard = LocalSoftwareKeyboardController.current!!
        val scrollState = rememberScrollState()
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        // A 300 ms tween, remembered so that every step change reuses the same spec instance.
        val stepAnimation = remember { TweenSpec<Float>(durationMillis = 300) }
        // The busy flag starts false, before any action has run.
        val busyState = remember { mutableStateOf<Any?>(false) }
        // The accepted-terms flag, the e-mail, the card number and the card pin are copies taken
        // once from the current LoginViewState. Later changes to userState do not reach them.
        val termsAcceptedState = remember { mutableStateOf<Any?>((userState.value as LoginViewState).acceptedTerms) }
        // The name is seeded once from the profile, while profileState below keeps tracking the
        // latest profile passed in.
        val userNameState = remember { mutableStateOf<Any?>(profile.displayName) }
        val birthDateState = remember { mutableStateOf<Any?>(null) }
        val emailState = remember { mutableStateOf<Any?>((userState.value as LoginViewState).email) }
        val genderState = remember { mutableStateOf<Any?>(null) }
        val cardNumberState = remember { mutableStateOf<Any?>((userState.value as LoginViewState).cardNumber) }
        val cardPinState = remember { mutableStateOf<Any?>((userState.value as LoginViewState).cardPin) }
        val librariesState = remember { mutableStateOf<Any?>(null) }
        // Affiliation preselects libraryId, which may be null, in which case nothing is
        // preselected.
        val affiliationState = remember { mutableStateOf<Any?>(libraryId) }
        val messageState = remember { mutableStateOf<Any?>("") }
        // rememberUpdatedState writes the newest profile into the same state object on every
        // recomposition, so readers hold one object but always see the current profile.
        val profileState = rememberUpdatedState<Any?>(profile)

        // The first commit's sign-up screen wrapper: the box (SignUpBoxLambda) over the full size, its inputs one for one.
        SignUpScreenContent(
            scrollState,
            stepsState,
            busyState,
            bandPager,
            stepPager,
            stepsState,
            stepsState,
            userState.value as LoginViewState,
            createOrLinkUser,
            signInLibraryCard,
            acceptTerms,
            createUserWithLibraryCard,
            signUpMethodState,
            organizationQuery,
            organizationResults,
            updateHistoryConsent,
            stepsState,
            keyboard,
            scope,
            onBack,
            addLibraryCard,
            termsAcceptedState,
            profileState,
            stepAnimation as TweenSpec<Any?>,
            scaffoldState.snackbarHostState,
            userNameState,
            birthDateState,
            onUserNameChange as (Any?, Any?) -> Unit,
            onBirthdayChange as (Any?, Any?) -> Unit,
            emailState,
            genderState,
            onGenderChange as (Any?, Any?, Any?) -> Unit,
            authenticateCard,
            terms,
            cardNumberState,
            onSaveCards as (Any?) -> Unit,
            cardScanner,
            cardPinState,
            librariesState,
            userState,
            sheetState,
            onSearchLibraries as (Any?, Any?) -> Unit,
            onPickBirthDate as (Any?) -> Unit,
            affiliationState,
            onPickAffiliation as (Any?, Any?) -> Unit,
            messageState,
        ).invoke(currentComposer, 0)
    }
}
