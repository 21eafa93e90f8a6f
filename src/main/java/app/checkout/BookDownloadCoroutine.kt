/*
 * Handles a swiped book. It may first refresh the download status, then reads that status from the
 * uiState map keyed by materialId. Depending on the book type's ordinal, it animates the row to
 * dismissed and removes easy access for the selected profile.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.checkout

import android.content.Context
import app.downloads.removeEasyAccess
import app.main.LibraryViewModel
import app.support.DownloadSupport
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ICheckoutBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState

internal fun downloadBook(
    book: ICheckoutBook?,
    viewModel: LibraryViewModel,
    autoPlayEnabled: MutableState<Any?>,
    scope: CoroutineScope,
    swipeState: DismissState,
    context: Context,
    selectedProfile: MutableState<Any?>,
) {
    // A null book does nothing.
    book ?: return
    if (autoPlayEnabled.value as Boolean) {
        val id = book.id
        val uiState = viewModel.uiState
        val registry = viewModel.downloadRegistry
        DownloadSupport.refreshDownloadStatus(uiState, book, viewModel.context, registry, id)
    }
    // A missing map entry gives null, which counts as not finished.
    val state = (viewModel.uiState.value as Map<*, *>)[book.materialId] as DownloadStatus?
    when (book.type.ordinal) {
        // Ordinal 1 dismisses whenever the download has not finished.
        1 -> {
            if (state?.state != DownloadState.Finished) {
                scope.launch {
                    swipeState.animateTo(DismissValue.DismissedToStart)
                    // Launched only after animateTo returns, so easy access is removed once the
                    // row has settled as dismissed.
                    scope.launch { removeEasyAccess(context, (selectedProfile.value as BaseProfile).id) }
                }
            }
        }
        3 -> {
            // `true xor flag` is the flag negated, so ordinal 3 dismisses only when the flag is
            // false and the download has not finished.
            if (true xor autoPlayEnabled.value as Boolean && state?.state != DownloadState.Finished) {
                scope.launch {
                    swipeState.animateTo(DismissValue.DismissedToStart)
                    scope.launch { removeEasyAccess(context, (selectedProfile.value as BaseProfile).id) }
                }
            }
        }
    }
}
