/*
 * Draws the sign-up frame: a full-size box, inset on each side by paddingDp, holding a bottom
 * strip with LoadingSpinner and a HorizontalPager that shows OnboardingPagerContent. Two pager
 * states are in play: pagerState feeds the spinner and listState drives the pager, and both are
 * also passed into every page. SignUpBoxLambda creates instances and supplies the padding and the
 * box's max height. Calling an instance composes the UI.
 */
package app.signup

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.library3.IsbnScanAnalyzer
import app.library3.ObservableStateWrapper
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.DispatchingFunction2
import app.ui.loans.NavActionLambda
import app.ui3.LoginViewState
import com.dorbelia.core.models.TermsConfig
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State

class SignUpContentLambda(
    private val paddingDp: Dp,
    private val pagerState: PagerState,
    private val itemSpacing: Dp,
    private val listState: PagerState,
    headerShape: State<Any?>,
    footerShape: State<Any?>,
    private val uiState: LoginViewState,
    private val onNext: AccountSetupCallbacks,
    private val topMargin: DispatchingFunction2,
    private val onSkip: AccountSetupCallbacks,
    private val onSubmit: AccountSetupCallbacks,
    private val textStyle: MutableState<Any?>,
    private val viewModel: ObservableStateWrapper,
    private val errorState: MutableState<Any?>,
    private val onLater: DispatchingFunction2,
    private val backgroundShape: State<Any?>,
    private val loadingState: MutableState<Any?>,
    private val hapticFeedback: SoftwareKeyboardController,
    private val coroutineScope: CoroutineScope,
    private val onEvent: NavActionLambda,
    private val onRetry: AccountSetupCallbacks,
    private val checkedState: MutableState<Any?>,
    private val expandedState: MutableState<Any?>,
    private val contentShape: State<Any?>,
    private val scrollState: TweenSpec<Float>,
    private val lazyHolder: SnackbarHostState,
    private val formState: MutableState<Any?>,
    private val termsAccepted: MutableState<Any?>,
    private val onConfirm: (Any?, Any?) -> Unit,
    private val onCancel: (Any?, Any?) -> Unit,
    private val emailState: MutableState<Any?>,
    private val passwordState: MutableState<Any?>,
    private val onContent: (Any?, Any?, Any?) -> Unit,
    private val onRefresh: AccountSetupCallbacks,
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
    // Must be called from a composable context. It reads LocalConfiguration, so a change in screen
    // height, such as on rotation, recomposes it with a new strip height.
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        unused1: Any?,
        unused2: Any?,
        unused3: Any?
    ) {
        // Padding comes before fillMaxSize, so the box fills whatever width is left after
        // paddingDp is taken from each side. With paddingDp of 128dp in a 1000dp-wide parent, the
        // children get 744dp.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = paddingDp)
                .fillMaxSize(1f)
        ) {
            // Pinned to the bottom center, no wider than 744dp, and one fifth of the screen height
            // tall; with screenHeightDp 800 that is 160dp. Because it is composed first, it is
            // drawn beneath the pager column wherever the two overlap.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .widthIn(max = 744.dp)
                    .height((LocalConfiguration.current.screenHeightDp / 5f).dp)
            ) {
                // Gets the same one-fifth height explicitly. It also gets itemSpacing, which
                // SignUpBoxLambda fills with the constraint max height.
                LoadingSpinner(
                    pagerState = pagerState,
                    height = (LocalConfiguration.current.screenHeightDp / 5f).dp,
                    spacing = itemSpacing
                )
            }

            // Main pages content
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Swiping is off, so pages change only when code moves listState. The page index
                // is ignored and every page gets the same arguments, so any difference between
                // pages must come from state read inside OnboardingPagerContent, such as
                // listState. The arguments bind by position, and many share a type such as
                // MutableState<Any?> or AccountSetupCallbacks. A reorder here or in
                // OnboardingPagerContent's parameters would therefore still compile while binding
                // the wrong values. listState and pagerState sit between expandedState and
                // contentShape, and paddingDp comes last.
                HorizontalPager(
                    state = listState,
                    userScrollEnabled = false
                ) { _ ->
                    OnboardingPagerContent(
                        uiState,
                        onNext,
                        topMargin,
                        onSkip,
                        onSubmit,
                        textStyle,
                        viewModel,
                        errorState,
                        onLater,
                        backgroundShape,
                        loadingState,
                        hapticFeedback,
                        coroutineScope,
                        onEvent,
                        onRetry,
                        checkedState,
                        expandedState,
                        listState,
                        contentShape,
                        pagerState,
                        scrollState,
                        lazyHolder,
                        formState,
                        termsAccepted,
                        onConfirm,
                        onCancel,
                        emailState,
                        passwordState,
                        onContent,
                        onRefresh,
                        terms,
                        languageState,
                        onError,
                        repository,
                        progressState,
                        visibleState,
                        enabledState,
                        preferences,
                        onSave,
                        onSelect,
                        selectedState,
                        onDismiss,
                        messageState,
                        paddingDp
                    )
                }
            }
        }
    }
}
