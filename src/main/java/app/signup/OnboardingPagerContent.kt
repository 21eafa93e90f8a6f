package app.signup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.ScaffoldState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import app.library.LibraryCardScreen
import com.dorbelia.core.models.LibraryCardInputs
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.fragment.app.findFragment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.login.LoginNavTarget
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.library3.IsbnScanAnalyzer
import app.library3.ObservableStateWrapper
import app.login.SignUpStep
import androidx.compose.animation.core.TweenSpec
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.NavActionLambda
import app.ui.loans.DispatchingFunction2
import app.ui3.LoginViewState
import com.dorbelia.core.models.AutoCompleteOrganization
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.CustomTokenLoginResponse
import com.dorbelia.core.models.Gender
import com.dorbelia.core.models.TermsConfig
import com.dorbelia.library.R
import com.dorbelia.library.login.LoginFragment
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One page of the sign-up pager (SignUpContentLambda): the step the step list names for the current
 * page of [stepPager], with the fields that step edits and a button that runs the step's call and
 * moves on to the next page. The arguments come in SignUpContentLambda's order; what each one holds
 * is set by AccountSetupFlow.createUser.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun OnboardingPagerContent(
    uiState: LoginViewState,
    createOrLinkUser: AccountSetupCallbacks,
    signInLibraryCard: DispatchingFunction2,
    acceptTerms: AccountSetupCallbacks,
    createUserWithLibraryCard: AccountSetupCallbacks,
    signUpMethodState: MutableState<Any?>,
    organizationQuery: ObservableStateWrapper,
    organizationResults: MutableState<Any?>,
    updateHistoryConsent: DispatchingFunction2,
    stepsShape: State<Any?>,
    busyState: MutableState<Any?>,
    keyboard: SoftwareKeyboardController,
    scope: CoroutineScope,
    onBack: NavActionLambda,
    addLibraryCard: AccountSetupCallbacks,
    termsAcceptedState: MutableState<Any?>,
    stepsState: MutableState<Any?>,
    stepPager: PagerState,
    profileState: State<Any?>,
    bandPager: PagerState,
    stepAnimation: TweenSpec<Float>,
    snackbarHostState: SnackbarHostState,
    userNameState: MutableState<Any?>,
    birthDateState: MutableState<Any?>,
    onUserNameChange: (Any?, Any?) -> Unit,
    onBirthdayChange: (Any?, Any?) -> Unit,
    emailState: MutableState<Any?>,
    genderState: MutableState<Any?>,
    onGenderChange: (Any?, Any?, Any?) -> Unit,
    authenticateCard: AccountSetupCallbacks,
    terms: TermsConfig,
    cardNumberState: MutableState<Any?>,
    onSaveCards: (Any?) -> Unit,
    cardScanner: IsbnScanAnalyzer,
    cardPinState: MutableState<Any?>,
    librariesState: MutableState<Any?>,
    loginState: MutableState<Any?>,
    sheetState: ModalBottomSheetState,
    onSearchLibraries: (Any?, Any?) -> Unit,
    // The birth-date picker (LoginScreen's sessionCheck: LoginFragment's showBirthdayPicker, AccountSetupCallbacks kind 19).
    onPickBirthDate: (Any?) -> Unit,
    affiliationState: MutableState<Any?>,
    onPickAffiliation: (Any?, Any?) -> Unit,
    messageState: MutableState<Any?>,
    horizontalPadding: Dp,
) {
    val steps = stepsState.value as List<SignUpStep>
    if (steps.isEmpty()) return
    val page = stepPager.currentPage.coerceIn(0, steps.size - 1)
    val step = steps[page]
    val busy = busyState.value as Boolean
    val viewState = loginState.value as LoginViewState
    val view = LocalView.current

    // What the step list's setter is handed along with the steps (AccountSetupFlow.setSteps doesn't read it).
    val onStepsSet = rememberUpdatedState<() -> Unit> { onBack() }

    // Runs the step's suspend calls, then shows the next page (both pagers move together) unless the
    // step set the steps itself; a failure is shown in the snackbar and the page stays.
    fun runStep(block: suspend () -> Unit) {
        keyboard.hide()
        scope.launch {
            busyState.value = true
            try {
                block()
                val next = page + 1
                if (next < steps.size && stepsState.value === steps) {
                    stepPager.animateScrollToPage(next, animationSpec = stepAnimation)
                    // The band's pager state lays out no pager (LoadingSpinner only reads it): an animated
                    // scroll would wait for a layout forever, so its page is set.
                    bandPager.requestScrollToPage(next)
                }
            } catch (e: Exception) {
                messageState.value = e.message ?: ""
                snackbarHostState.showSnackbar(e.message ?: "")
            } finally {
                busyState.value = false
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (step) {
            SignUpStep.HistoryConsent -> {
                Text(stringResource(R.string.history_consent_title), style = MaterialTheme.typography.h6)
                Text(stringResource(R.string.history_consent_body))
                Button(enabled = !busy, onClick = {
                    runStep { (updateHistoryConsent as suspend (Any?) -> Any?)(true) }
                }) { Text(stringResource(R.string.continue_label)) }
                TextButton(enabled = !busy, onClick = {
                    runStep { (updateHistoryConsent as suspend (Any?) -> Any?)(false) }
                }) { Text(stringResource(R.string.history_consent_decline)) }
            }

            SignUpStep.FindOrganization -> {
                Text(stringResource(R.string.choose_organization), style = MaterialTheme.typography.h6)
                OutlinedTextField(
                    value = organizationQuery.value as String? ?: "",
                    onValueChange = { organizationQuery.value = it },
                    label = { Text(stringResource(R.string.search)) },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                )
                // The search's results; a tap makes one the login state's selected organisation, which the next step picks.
                for (organization in organizationResults.value as List<AutoCompleteOrganization>) {
                    val pick = { StateUpdateMapper({ loginState.value = it }, viewState, 2)(organization) }
                    if (viewState.selectedOrganization?.id == organization.id) Button(onClick = pick) { Text(organization.text) }
                    else TextButton(onClick = pick) { Text(organization.text) }
                }
                Button(enabled = !busy, onClick = { runStep { } }) { Text(stringResource(R.string.continue_label)) }
            }

            SignUpStep.BiblioAddAffiliations, SignUpStep.AddAffiliations -> {
                Text(stringResource(R.string.add_library_card_title), style = MaterialTheme.typography.h6)
                CardFields(viewState, loginState)
                Button(enabled = !busy, onClick = {
                    runStep {
                        (onSearchLibraries as suspend (Any?) -> Any?)(loginState.value)
                        (addLibraryCard as suspend () -> Any?)()
                    }
                }) { Text(stringResource(R.string.add_library_card)) }
            }

            SignUpStep.PickPrimaryAffiliation -> {
                Text(stringResource(R.string.my_affiliations_title), style = MaterialTheme.typography.h6)
                val organizationId = (affiliationState.value as String?) ?: viewState.selectedOrganization?.id
                viewState.selectedOrganization?.let { Text(it.text) }
                Button(enabled = !busy, onClick = {
                    runStep { if (organizationId != null) (onPickAffiliation as suspend (Any?) -> Any?)(organizationId) }
                }) { Text(stringResource(R.string.save_and_continue)) }
            }

            SignUpStep.Email -> {
                Text(stringResource(R.string.sign_up), style = MaterialTheme.typography.h6)
                OutlinedTextField(
                    value = viewState.email,
                    onValueChange = { loginState.value = (loginState.value as LoginViewState).copy(email = it) },
                    label = { Text(stringResource(R.string.email_label)) },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                )
                // The password the account is made with (linkEmail reads it from the login state).
                OutlinedTextField(
                    value = viewState.password,
                    onValueChange = { loginState.value = (loginState.value as LoginViewState).copy(password = it) },
                    label = { Text(stringResource(R.string.password)) },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                )
                OutlinedTextField(
                    value = userNameState.value as String? ?: "",
                    onValueChange = { userNameState.value = it },
                    label = { Text(stringResource(R.string.your_name)) },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                )
                GenderChoice(genderState)
                // The birth date: the picker opens on the saved day and writes the picked one to the profile.
                val birthDate = (profileState.value as BaseProfile).birthDate
                TextButton(onClick = { onPickBirthDate(birthDate?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) }) }) {
                    Text(birthDate ?: stringResource(R.string.opcasso_date))
                }
                Button(enabled = !busy && viewState.hasValidCredentials, onClick = {
                    runStep {
                        (userNameState.value as String?)?.takeIf { it.isNotEmpty() }?.let {
                            (onUserNameChange as suspend (Any?) -> Any?)(it)
                        }
                        (genderState.value as Gender?)?.let { (onGenderChange as suspend (Any?, Any?) -> Any?)(it, null) }
                        (createOrLinkUser as suspend () -> Any?)()
                    }
                }) { Text(stringResource(R.string.save_and_continue)) }
            }

            SignUpStep.CreateUserFromLibraryCard -> {
                Text(stringResource(R.string.library_card_section_title), style = MaterialTheme.typography.h6)
                CardFields(viewState, loginState)
                Button(enabled = !busy, onClick = {
                    runStep {
                        (authenticateCard as suspend () -> Any?)()
                        // The card's new user is signed in with the token the creation gave; a creation
                        // that gave none (no library picked, or the call failed) leaves its message.
                        val token = try {
                            val response = (createUserWithLibraryCard as suspend () -> Any?)() as? CustomTokenLoginResponse
                            if (response?.success != true || response.token == null) messageState.value = response?.message ?: ""
                            response?.token?.takeIf { response.success }
                        } catch (e: Exception) {
                            messageState.value = e.message ?: ""
                            null
                        }
                        if (token != null) (signInLibraryCard as suspend (Any?) -> Any?)(token)
                        // The result sets the steps that follow (the first commit's UserCreationResultHandler):
                        // consent and terms after a made account, else the page that says it failed.
                        UserCreationResultHandler(stepsState, scope, stepPager, onStepsSet, bandPager, stepAnimation, 1)(token != null)
                    }
                }) { Text(stringResource(R.string.sign_up)) }
            }

            SignUpStep.FailedToCreateUser -> {
                Text(messageState.value as String? ?: "")
                Button(onClick = { onBack() }) { Text(stringResource(R.string.continue_label)) }
            }

            SignUpStep.Finished -> {
                Text(stringResource(R.string.terms_title), style = MaterialTheme.typography.h6)
                Text(terms.url)
                // The box the first commit's terms button (LoginButtonLambda kind 1) reads before it records the terms.
                val accepted = termsAcceptedState.value as Boolean
                androidx.compose.foundation.layout.Row(
                    Modifier.toggleable(accepted, onValueChange = { termsAcceptedState.value = it }),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(checked = accepted, onCheckedChange = null)
                    Text(stringResource(R.string.accept_terms))
                }
                // The terms were the last step: the sign-up is done and the app opens on the library.
                val finish = { view.findFragment<LoginFragment>().onSignUpFinished(LoginNavTarget.GoToLibrary) }
                Button(enabled = !busy && accepted, onClick = LoginButtonLambda(1, scope, termsAcceptedState, busyState as MutableState<Boolean>,
                    acceptTerms, finish, ScaffoldState(DrawerState(DrawerValue.Closed), snackbarHostState))) {
                    Text(stringResource(R.string.continue_label))
                }
            }
        }
    }
}

/**
 * The library card's number and PIN in the first commit's form (LibraryCardScreen), kept in the
 * login state the card calls read (StateUpdateMapper kind 0).
 */
@Composable
private fun CardFields(viewState: LoginViewState, loginState: MutableState<Any?>) {
    LibraryCardScreen(Modifier, false, LibraryCardInputs(viewState.cardNumber, viewState.cardPin),
        StateUpdateMapper({ loginState.value = it }, viewState, 0), {}, true, currentComposer, 0)
}

/**
 * The gender choice of the profile step: one button per gender, the chosen one filled; a tap picks
 * its gender through SelectGenderLambda (index 0 Male, 1 Female) or, for Other, StateUpdateLambda
 * kind 0 (labelled as the first commit's gender row labels Other), the step going on by its own button.
 */
@Composable
private fun GenderChoice(genderState: MutableState<Any?>) {
    val otherChosen = remember { mutableStateOf<Any?>(false) }
    androidx.compose.foundation.layout.Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for ((gender, label) in listOf(Gender.Female to R.string.gender_female, Gender.Male to R.string.gender_male, Gender.Other to R.string.other_organization)) {
            val onClick = if (gender == Gender.Other) StateUpdateLambda(0, otherChosen) { genderState.value = it }
                else SelectGenderLambda(if (gender == Gender.Male) 0 else 1, { genderState.value = it }, { })
            if (genderState.value == gender) {
                Button(onClick = onClick) { Text(stringResource(label)) }
            } else {
                TextButton(onClick = onClick) { Text(stringResource(label)) }
            }
        }
    }
}
