/*
 * Lays out the sign-up screen inside a BoxWithConstraints. It turns the available width into side
 * padding and reads the item list and a flag from state. It hands both, together with a
 * SignUpContentLambda built from its fields, to CheckoutDialog. This class itself reads only
 * itemsState, flagState, screenState and the box constraints; the other constructor values are
 * forwarded to SignUpContentLambda. CheckoutDialog calls its content with three values, which go
 * straight to that content lambda.
 */
package app.signup

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.library3.IsbnScanAnalyzer
import app.library3.ObservableStateWrapper
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.DispatchingFunction2
import app.ui.loans.NavActionLambda
import app.ui3.LoginViewState
import com.dorbelia.core.models.TermsConfig
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State

/**
 * Field names do not always match the parameter they fill in SignUpContentLambda. For example,
 * onNext (a LoginViewState) fills uiState, settingsRepo (a TweenSpec) fills scrollState, and
 * flagState also fills loadingState. Trace each value through the named arguments of the call
 * below, not by its name here.
 */
class SignUpBoxLambda(
    private val screenState: ScrollState,
    private val itemsState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val pagerState: PagerState,
    private val drawerState: PagerState,
    private val headerShape: State<Any?>,
    private val footerShape: State<Any?>,
    private val onNext: LoginViewState,
    private val onSubmit: AccountSetupCallbacks,
    private val onBack: DispatchingFunction2,
    private val onSkip: AccountSetupCallbacks,
    private val onLater: AccountSetupCallbacks,
    private val textStyle: MutableState<Any?>,
    private val viewModel: ObservableStateWrapper,
    private val errorState: MutableState<Any?>,
    private val onRetry: DispatchingFunction2,
    private val contentShape: State<Any?>,
    private val hapticFeedback: SoftwareKeyboardController,
    private val coroutineScope: CoroutineScope,
    private val onEvent: NavActionLambda,
    private val onRefresh: AccountSetupCallbacks,
    private val checkedState: MutableState<Any?>,
    private val scrollState: State<Any?>,
    private val settingsRepo: TweenSpec<Float>,
    private val formState: SnackbarHostState,
    private val termsAccepted: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val onConfirm: (Any?, Any?) -> Unit,
    private val onCancel: (Any?, Any?) -> Unit,
    private val emailState: MutableState<Any?>,
    private val passwordState: MutableState<Any?>,
    private val onContent: (Any?, Any?, Any?) -> Unit,
    private val onRefreshAll: AccountSetupCallbacks,
    private val terms: TermsConfig,
    private val languageState: MutableState<Any?>,
    private val onError: (Any?) -> Unit,
    private val repository: IsbnScanAnalyzer,
    private val progressState: MutableState<Any?>,
    private val visibleState: MutableState<Any?>,
    private val enabledState: MutableState<Any?>,
    private val preferences: ModalBottomSheetState,
    private val onSave: (Any?, Any?) -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val selectedState: MutableState<Any?>,
    private val onDismiss: (Any?, Any?) -> Unit,
    private val messageState: MutableState<Any?>
) {
    // Must run as the content of a BoxWithConstraints, because maxWidth and maxHeight come from
    // its constraints; new constraints recompose this body. Example: at 1000dp wide each side gets
    // (1000 − 744) / 2 = 128dp, and at 600dp the result of −72dp is clamped to 0.
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // The horizontal padding is the width beyond the 744dp content band, split between both
        // sides (none on narrow screens); maxHeight is passed on as itemSpacing.
        val screenWidth = ((maxWidth - 744.dp) / 2).coerceAtLeast(0.dp)
        val screenHeight = maxHeight
        // These are unchecked casts, so a null or non-List value in itemsState throws here on
        // every recomposition, as does anything but a non-null Boolean in flagState. Reading both
        // values also makes this body recompose when either state changes.
        val displayState = itemsState.value as List<*>
        val large = flagState.value as Boolean

        // Rebuilt on each recomposition. It holds the State objects rather than their current
        // values, so the content reads fresh values when it composes. itemsState and flagState are
        // passed again as the raw states, as expandedState and loadingState.
        val content = SignUpContentLambda(
            paddingDp = screenWidth,
            pagerState = pagerState,
            itemSpacing = screenHeight,
            listState = drawerState,
            headerShape = headerShape,
            footerShape = footerShape,
            uiState = onNext,
            onNext = onSubmit,
            topMargin = onBack,
            onSkip = onSkip,
            onSubmit = onLater,
            textStyle = textStyle,
            viewModel = viewModel,
            errorState = errorState,
            onLater = onRetry,
            backgroundShape = contentShape,
            loadingState = flagState,
            hapticFeedback = hapticFeedback,
            coroutineScope = coroutineScope,
            onEvent = onEvent,
            onRetry = onRefresh,
            checkedState = checkedState,
            expandedState = itemsState,
            contentShape = scrollState,
            scrollState = settingsRepo,
            lazyHolder = formState,
            formState = termsAccepted,
            termsAccepted = loadingState,
            onConfirm = onConfirm,
            onCancel = onCancel,
            emailState = emailState,
            passwordState = passwordState,
            onContent = onContent,
            onRefresh = onRefreshAll,
            terms = terms,
            languageState = languageState,
            onError = onError,
            repository = repository,
            progressState = progressState,
            visibleState = visibleState,
            enabledState = enabledState,
            preferences = preferences,
            onSave = onSave,
            onSelect = onSelect,
            selectedState = selectedState,
            onDismiss = onDismiss,
            messageState = messageState
        )

        // CheckoutDialog gets the scroll state, the flag and the list read above. The trailing
        // lambda passes the three values it is called with to content unchanged.
        CheckoutDialog(
            state = screenState,
            large = large,
            items = displayState
        ) { first, second, third ->
            content(first, second, third)
        }
    }
}
