/*
 * Passes every one of its parameters, positionally and in declaration order, to
 * LoanDetailScreenStitched, adding nothing of its own.
 */
package app.downloads2

import G1.h_2
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.audio.AudioPlayerLauncher
import app.audio.LoanAction
import app.audio.LoanFlowCallback
import app.groups.GroupListState
import app.loans.LoanDetailScreenStitched
import app.state.LoanUiState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.Loan

@Composable
fun LoanScreenComposable(
    key: String,
    loan: Loan,
    authRepository: LoanFlowCallback,
    onLoanClick: Boolean,
    onRetry: LoanUiState,
    onRepay: LoanUiState,
    bronze: Long,
    onNavigateToSignup: () -> Unit,
    onNavigateToForgotPassword: LoanUiState,
    toastMessage: LoanAction,
    onOnboardingComplete: LoanUiState,
    onLoadAdditionalMetadata: LoanUiState,
    expanded: Boolean,
    launcher: AudioPlayerLauncher,
    loanAction: LoanAction,
    progress: Float,
    onDismiss: () -> Unit,
    modifier: Modifier,
    selectedCategory: BottomSheetScaffoldState,
    isOffline: DownloadStatus,
    isRefreshing: h_2,
    onBenefitClicked: LoanAction,
    onPlayAudiobook: GroupListState,
    storageInfo: String,
    user: Int,
    navigateToEntry: Boolean
) {
    // Because the call is positional and many parameters share a type (the LoanUiState, LoanAction
    // and Boolean ones), a reordering here or in the callee would still compile while sending
    // values to the wrong slots, so both lists must change together.
    LoanDetailScreenStitched(
        key, loan, authRepository, onLoanClick, onRetry, onRepay, bronze, onNavigateToSignup,
        onNavigateToForgotPassword, toastMessage, onOnboardingComplete, onLoadAdditionalMetadata,
        expanded, launcher, loanAction, progress, onDismiss,
        modifier, selectedCategory, isOffline, isRefreshing, onBenefitClicked, onPlayAudiobook,
        storageInfo, user, navigateToEntry
    )
}
