/*
 * Draws the group search bar and, while loading with groups already listed, a loading indicator
 * below it. Typing writes straight into the shared query state. The search action opens a bottom
 * sheet, and sign-in is passed to the search handler. Each composition also copies the given
 * height into the caller's height state.
 */
package app.checkout.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import search.GroupSearchHandler
import androidx.compose.material.ModalBottomSheetState

@Composable
internal fun GroupSearchContent(
    isExpanded: Boolean,
    height: Dp,
    isSignedIn: Boolean,
    organization: Organization,
    query: MutableState<String>,
    searchHandler: GroupSearchHandler,
    isLoading: Boolean,
    showCancelIcon: Boolean,
    groups: List<Group>,
    coroutineScope: CoroutineScope,
    showSheet: MutableState<Boolean>,
    sheetState: ModalBottomSheetState,
    searchBarHeight: MutableState<Dp>,
) {
    val showSignIn = !isSignedIn
    // Keyed on the query holder, so the same lambda is reused for as long as that holder stays the
    // same.
    val onSearchTextChanged = remember(query) {
        { newQuery: String -> query.value = newQuery }
    }
    val navigateToYourCommunitySearch = {
        if (!isLoading) {
            showSheet.value = true
            // The flag is set first, then the sheet is shown in the caller's scope, because show()
            // suspends while the sheet animates.
            coroutineScope.launch { LoadSourceCoroutine(sheetState).run() }
        }
    }
    val openSignInSheet = remember(searchHandler) {
        { searchHandler.openSignInSheet() }
    }

    GroupSearchBar(
        query = query.value,
        organization = organization,
        onSearchTextChanged = onSearchTextChanged,
        navigateToYourCommunitySearch = navigateToYourCommunitySearch,
        showSignIn = showSignIn,
        openSignInSheet = openSignInSheet,
        isLoading = isLoading,
        showCancelIcon = showCancelIcon,
    )

    // Only shown when results are already listed; a first load with no groups shows no indicator
    // here.
    if (isLoading && groups.isNotEmpty()) {
        LoadingIndicator()
    }

    // Remember the measured height of the search area for the surrounding layout.
    searchBarHeight.value = height
}
