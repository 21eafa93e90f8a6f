/*
 * Fills a LazyColumn with an organization's details in a fixed order: header, loan quota section,
 * contact info, then footer. The instance is used as the content lambda of a lazy list. Each
 * section gets the shared selectedOrganization state along with its own state holder.
 */
package app.library.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dorbelia.core.models.LoanQuotas
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.OrganizationContactInfo
import settings.OrganizationEventHandler

class OrganizationDetailsList(
    val organization: Organization,
    val isMember: Boolean,
    val organizations: List<Organization>,
    val selectedOrganization: MutableState<Organization?>,
    val eventHandler: OrganizationEventHandler,
    val quotas: LoanQuotas,
    val quotaUsage: State<Int>,
    val quotaEntries: List<LoanQuotas>,
    val expanded: MutableState<Boolean>,
    val contactInfoState: MutableFloatState,
    val footerState: MutableLongState,
) : (LazyListScope) -> Unit {
    /**
     * Each section is a separate item, so the list can compose and recycle each section on its
     * own.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            OrganizationHeader(isMember, organization, organizations, selectedOrganization, eventHandler)
        }
        scope.item {
            LoanQuotaSection(quotas, selectedOrganization, quotaUsage, quotaEntries, expanded)
        }

        // The contact info is copied into a local val so the null check smart-casts it. When it is
        // null, the list has three items instead of four.
        val contactInfo: OrganizationContactInfo? = organization.contactInfo
        if (contactInfo != null) {
            scope.item {
                ContactInfoSection(contactInfo, contactInfoState, selectedOrganization)
            }
        }

        scope.item {
            OrganizationFooter(selectedOrganization, footerState, organization)
        }
    }
}
