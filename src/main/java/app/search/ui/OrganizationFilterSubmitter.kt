/*
 * Builds the submit callback for an organization's filter selection. Each call hides the software
 * keyboard, if there is one, and then launches submitOrganizationFilters in the given scope. Every
 * other argument is passed through unchanged, so the submission updates the very states the caller
 * holds.
 */
package app.search.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.Organization
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// filterStateUpdater's organization overload, moved out of FilterStateUpdater.kt: it submits an
// organization's filters (submitOrganizationFilters stands nowhere).
internal fun filterStateUpdater(
    keyboardController: SoftwareKeyboardController?,
    selectionContext: CoroutineScope,
    createGroup: (String) -> Unit,
    organization: Organization,
    onDismiss: (String) -> Unit,
    onJoined: (String) -> Unit,
    filterTypesState: MutableState<Map<FilterType, List<String>>>,
    currentFiltersState: MutableState<Map<FilterType, List<String>>>,
    selectedFiltersState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
): () -> Unit {
    return {
        keyboardController?.hide()
        // The returned lambda itself returns at once; the submission runs as a coroutine in
        // selectionContext and is cancelled with that scope.
        selectionContext.launch {
            submitOrganizationFilters(
                createGroup,
                organization,
                onDismiss,
                onJoined,
                filterTypesState,
                currentFiltersState,
                selectedFiltersState,
                loadingState,
                errorState,
            )
        }
    }
}
