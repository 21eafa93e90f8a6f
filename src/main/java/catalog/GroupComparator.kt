package catalog

import app.library3.GroupLevelComparator
import com.dorbelia.core.models.Group

/**
 * The order of groups in the group lists (LibraryScreens.filterGroupsByOrganization sorts its result
 * with it): the first commit's group comparator, GroupLevelComparator (by class level, no level last).
 */
class GroupComparator : Comparator<Group> {
    override fun compare(first: Group, second: Group): Int =
        GroupLevelComparator().compare(first, second)
}
