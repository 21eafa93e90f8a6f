/*
 * Since the class is a suspend (CoroutineScope) -> Unit, it can be passed directly as a launch
 * block.
 */
package app.library.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.LoanQuotas
import com.dorbelia.core.models.Organization
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Selects the organization together with its loan quotas, then moves the pager on.
@OptIn(ExperimentalFoundationApi::class)
class SelectOrganizationQuotas(
    val loanQuotas: List<LoanQuotas>,
    val organization: Organization,
    val selectedOrganization: MutableState<Organization?>,
    val selectedQuotas: MutableState<LoanQuotas?>,
    val scope: CoroutineScope,
    val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Only the first entry whose orgId matches is used. If no entry matches, both selections
        // keep their old values, but the pager still moves.
        val quotas = loanQuotas.firstOrNull { it.orgId == organization.id }
        if (quotas != null) {
            selectedOrganization.value = organization
            selectedQuotas.value = quotas
        }

        // This launches on the stored scope, not on coroutineScope, so invoke returns before the
        // animation ends.
        scope.launch(block = ScrollToSecondPage(pagerState))
    }
}
