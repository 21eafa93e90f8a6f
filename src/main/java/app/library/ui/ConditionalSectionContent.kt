/*
 * Shows either ExternalContent for url or a pager of OrganizationPage screens, chosen again by
 * showExternalContent on each recomposition. The function keeps no state of its own. The caller
 * owns the PagerState and every MutableState, and each page gets those same instances, so a change
 * made on one page is seen by the caller and by the other pages.
 */
package app.library.ui

import actions.AffiliationHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dorbelia.core.models.LoanQuotas
import com.dorbelia.core.models.Organization
import app.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import viewmodels.OrganizationsViewModel
import widgets.ExternalContent

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ConditionalSectionContent(
    showExternalContent: Boolean,
    url: String,
    pagerState: PagerState,
    overlayVisible: MutableState<Boolean>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    errorMessage: String,
    callbacks: OrganizationCallbacks,
    affiliationHandler: AffiliationHandler,
    onQueryChange: (String) -> Unit,
    query: String,
    organizations: List<Organization>,
    loanQuotas: List<LoanQuotas>,
    memberOrganizations: List<Organization>,
    selectedOrganization: MutableState<Organization?>,
    sheetState: SheetState,
    selectedQuotas: MutableState<LoanQuotas?>,
    updateMembership: suspend (String, Boolean) -> Unit,
    searchResults: MutableState<List<Organization>>,
    isUpdating: MutableState<Boolean>,
    organizationsViewModel: OrganizationsViewModel,
) {
    if (showExternalContent) {
        // This is remembered without keys, so ExternalContent gets the same onClose on every
        // recomposition. That lambda keeps writing to the overlayVisible instance from the first
        // composition.
        val onClose = remember { { overlayVisible.value = false } }
        // showSnackbar suspends until the snackbar is dismissed, so onError launches it on scope
        // instead of calling it inline.
        ExternalContent(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            url = url,
            onClose = onClose,
            onError = { scope.launch { snackbarHostState.showSnackbar(errorMessage) } },
        )
    } else {
        // With userScrollEnabled = false, swipes do nothing and pages change only through
        // PagerState calls, such as the one in ScrollToSecondPage. OrganizationPage takes
        // positional arguments, and some share a type: organizations and memberOrganizations, or
        // query and errorMessage. A swap would still compile.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background),
            userScrollEnabled = false,
        ) { page ->
            OrganizationPage(
                page,
                callbacks,
                affiliationHandler,
                onQueryChange,
                query,
                organizations,
                loanQuotas,
                memberOrganizations,
                scope,
                pagerState,
                selectedOrganization,
                sheetState,
                selectedQuotas,
                updateMembership,
                searchResults,
                isUpdating,
                organizationsViewModel,
                snackbarHostState,
                errorMessage,
            )
        }
    }
}
