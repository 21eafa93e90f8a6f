package app.checkout.ui2

import androidx.navigation.NavHostController
import com.dorbelia.core.models.Organization

/**
 * An organization's section of the community screen (OrganizationSection, OrganizationTitle): its
 * create-group buttons open the create-group route (AppRoutes.CREATE_GROUP) for [organization].
 */
class CommunityController(
    val navController: NavHostController,
    val organization: Organization,
) {
    fun openCreateGroup() {
        navController.navigate("community/create_group/${organization.id}")
    }
}
