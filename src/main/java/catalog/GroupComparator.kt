package catalog

import com.dorbelia.core.models.Group
import java.util.Locale

/**
 * The order of groups in the group lists (LibraryScreens.filterGroupsByOrganization sorts its result
 * with it): by name, ignoring case.
 */
class GroupComparator : Comparator<Group> {
    override fun compare(first: Group, second: Group): Int =
        first.name.lowercase(Locale.ROOT).compareTo(second.name.lowercase(Locale.ROOT))
}
