/*
 * Chooses, on every composition, between a loading overlay and the account setup flow by reading
 * isLoading.value, so any write to that flag swaps the branch on the next recomposition. The same
 * isLoading state is handed to LoadingDialogLambda, to the remembered LoadingStateLambda and to
 * AccountSetupFlow, and those are the paths by which the branch can change. In the content branch,
 * every captured field except context is forwarded to AccountSetupFlow, while uiState.value also
 * goes on its own to sd.a_2.c.
 */
package app.signup

import android.content.Context
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import app.formmodels.UiColors
import app.lambdas.ClickLambda
import app.lambdas.LoadingDialogLambda
import app.lambdas.ToggleLambda
import app.lambdas.ValueChangeLambda
import app.library3.IsbnScanAnalyzer
import app.library3.ObservableStateWrapper
import app.loading.LoadingOverlay
import com.dorbelia.core.models.TermsConfig
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.ModalBottomSheetState
import com.dorbelia.library.R
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the form screen: shows the loading overlay while [isLoading] is set,
 * otherwise cross-fades the account setup flow for the current [uiState].
 */
class FormScreenContent(
    val viewModel: IsbnScanAnalyzer,
    val isLoading: MutableState<Boolean>,
    val context: Context,
    val uiState: MutableState<DatabaseHelper>,
    val profileRepository: NavController,
    val listState: PagerState,
    val uiColors: UiColors,
    val dataState: MutableState<Any?>,
    val navigator: ObservableStateWrapper,
    val termsVersion: String,
    val errorState: MutableState<Any?>,
    val onAction: CoroutineScope,
    val formState: MutableState<Any?>,
    val textStyle: State<Any?>,
    val pagerState: PagerState,
    val focusState: State<Any?>,
    val scope: ModalBottomSheetState,
    val submitState: MutableState<Any?>,
    val keyboard: ScrollState,
    val validationState: MutableState<Any?>,
    val fieldState: MutableState<Any?>,
    val shape: State<Any?>,
    val padding: State<Any?>,
    val titleStyle: ClickLambda,
    val bodyStyle: ValueChangeLambda,
    val iconState: ClickLambda,
    val labelState: ClickLambda,
    val layoutState: MutableState<Any?>,
    val sheetState: ValueChangeLambda,
    val snackbarHost: SoftwareKeyboardController,
    val buttonStyle: ToggleLambda,
    val dialogState: ClickLambda,
    val pendingState: MutableState<Any?>,
    val sizeState: TweenSpec<Any?>,
    val consentConfig: SnackbarHostState,
    val optionState: MutableState<Any?>,
    val onSave: Function2<*, *, *>,
    val onCancel: Function2<*, *, *>,
    val checkedState: MutableState<Any?>,
    val selectedState: MutableState<Any?>,
    val onSelect: Function3<*, *, *, *>,
    val menuState: ClickLambda,
    val termsConfig: TermsConfig,
    val onNavigate: Function1<*, *>,
    val errorMessage: MutableState<Any?>,
    val onRetry: Function2<*, *, *>,
    val onDismiss: Function1<*, *>,
    val hintState: MutableState<Any?>,
    val onConfirm: Function2<*, *, *>
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        // Mask 0xb keeps bits 0, 1 and 3, and the body is skipped only when that gives 2 and the
        // composer is skipping. For example, p2 2 skips, while p2 3 (bit 0 set) or 10 (bit 3 set)
        // recomposes.
        if ((p2 and 0x0000000b) != 2 || !composer.skipping) {
            if (isLoading.value) {
                // The two branches open groups with different keys. Switching between loading and
                // content therefore replaces the whole group instead of reusing the other branch's
                // slots, and anything remembered in one branch is dropped when the other is shown.
                composer.startReplaceableGroup(1371018693)
                // The description string is resolved each time the loading branch composes, and is
                // passed with context and the isLoading state into the dialog lambda.
                val progressDescription = X8.r_2.I(R.string.form_progress_description, composer)
                val ctx = context
                val loadingDialog = LoadingDialogLambda(ctx, progressDescription, isLoading, 20)
                // This inner group holds only the remembered callback. Because it sits inside the
                // loading group, returning to loading after content was shown builds a new
                // LoadingStateLambda.
                composer.startReplaceableGroup(-371398716)
                // remembered callback that resets the loading flag
                var onDismissLoading = composer.rememberedValue()
                // Composer.Empty marks an empty slot: the reset callback is created on first composition
                // only and reused afterwards, so its identity stays stable across recompositions.
                if (onDismissLoading === Composer.Empty) {
                    onDismissLoading = LoadingStateLambda(2, isLoading)
                    composer.updateRememberedValue(onDismissLoading)
                }
                composer.endReplaceableGroup()
                LoadingOverlay.show(
                    viewModel,
                    null,
                    loadingDialog,
                    onDismissLoading as Function0<*>,
                    composer,
                    3080,
                    2
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1372537166)
                // uiState.value is read here, so a write to uiState recomposes this branch and the
                // new value reaches sd.a_2.c as its first argument.
                val state = uiState.value
                // With key 653251474 and tracking on, composableLambda keeps one lambda instance
                // across recompositions and swaps in a new AccountSetupFlow built from the current
                // fields. AccountSetupFlow takes its arguments in a different order from the
                // fields here, with uiState, viewModel and isLoading coming late, so match them by
                // name when editing.
                sd.a_2.c(
                    state,
                    null,
                    null,
                    null,
                    composableLambda(composer, 653251474, true, AccountSetupFlow(
                            profileRepository,
                            listState,
                            uiColors,
                            dataState,
                            navigator,
                            termsVersion,
                            errorState,
                            onAction,
                            formState,
                            textStyle,
                            pagerState,
                            focusState,
                            scope,
                            submitState,
                            keyboard,
                            validationState,
                            fieldState,
                            shape,
                            padding,
                            titleStyle,
                            bodyStyle,
                            iconState,
                            labelState,
                            layoutState,
                            sheetState,
                            snackbarHost,
                            buttonStyle,
                            dialogState,
                            pendingState,
                            sizeState,
                            consentConfig,
                            uiState,
                            optionState,
                            onSave,
                            onCancel,
                            checkedState,
                            selectedState,
                            onSelect,
                            menuState,
                            termsConfig,
                            onNavigate,
                            viewModel,
                            isLoading,
                            errorMessage,
                            onRetry,
                            onDismiss,
                            hintState,
                            onConfirm
                        )),
                    composer,
                    24576,
                    14
                )
                // Closes group 1372537166. Every start in this method is paired with one end on
                // the same branch.
                composer.endReplaceableGroup()
            }
        } else {
            // Reached only when the flag test above reports no change and skipping is allowed, so
            // the previous output is kept.
            composer.skipToGroupEnd()
        }
    }
}
