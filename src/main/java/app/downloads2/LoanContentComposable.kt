/*
 * Passes modifier through isOffline, in declaration order, to ListSelectableRows, adding no
 * layout, state or logic of its own.
 */
package app.downloads2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.audio.LoanAction
import app.loans.ListSelectableRows
import app.state.LoanUiState
import coil.compose.AsyncImagePainter
import com.dorbelia.core.models.Loan
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState

@Composable
fun LoanContentComposable(
    paddingValues: PaddingValues,
    modifier: Modifier,
    onRetry: () -> Unit,
    visible: LoanUiState,
    isSelected: Boolean,
    style: MutableState<Any?>,
    loan: Loan,
    download: AsyncImagePainter,
    onOpen: () -> Unit,
    flags: Int,
    subtitle: LoanUiState,
    focusedIndex: Long,
    firstCompletedSession: LoanUiState,
    query: Boolean,
    isLoading: LoanUiState,
    filteredAudiobooks: LoanAction,
    sort: Float,
    detailState: LoanUiState,
    contentPadding: LoanAction,
    onDelete: CoroutineScope,
    repository: BottomSheetScaffoldState,
    selectedCategory: String,
    isOffline: Boolean
) {
    // Arguments go positionally, so their order must match the callee's parameter list exactly;
    // several share a type (the LoanUiState, LoanAction and Boolean ones), and the compiler would
    // not catch two of those being swapped, so keep both lists in step when changing either.
    ListSelectableRows(
        modifier,
        onRetry,
        visible,
        isSelected,
        style,
        loan,
        download,
        onOpen,
        flags,
        subtitle,
        focusedIndex,
        firstCompletedSession,
        query,
        isLoading,
        filteredAudiobooks,
        sort,
        detailState,
        contentPadding,
        onDelete,
        repository,
        selectedCategory,
        isOffline
    )
}
