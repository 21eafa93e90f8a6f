/*
 * Passes LibraryScreens.filterGroupsByOrganization one organization's groups, the user's own
 * groups and groups with no organization, then checks the names it returns for a given role and
 * query.
 */
package app.ui.library

import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import org.junit.Assert.assertEquals
import org.junit.Test

/** The community tab's group list (GroupFilter): which groups the search text shows for the user's role in the organization, by class level (no level last). */
class GroupFilterRuleTest {
    private fun group(id: String, name: String, org: String?, level: Int = 5) = Group(id, name, org, listOf(), level, "")
    private val school = Organization("school", "School")
    /**
     * Chess has level -1, Class 5A has 6 and Class 5B has the default 5, so level order puts 5B
     * before 5A and Chess last.
     */
    private val allOfSchool = mapOf("school" to listOf(group("c", "Chess", "school", -1), group("b", "Class 5A", "school", 6), group("a", "Class 5B", "school")))
    /**
     * Own groups include Class 5C of another organization, which the school's results leave out.
     */
    private val own = listOf(group("b", "Class 5A", "school"), group("x", "Class 5C", "other"))
    private val orgless = listOf(group("p", "Reading club", null, -1), group("q", "Book club", null, 2))

    /**
     * When a role is given, it is the user's role in "school" only; a null role passes no role map
     * at all.
     */
    private fun names(org: Organization?, role: UserRole?, query: String) =
        LibraryScreens.filterGroupsByOrganization(org, allOfSchool, role?.let { mapOf("school" to it) }, query, own, orgless).map { it.name }

    @Test
    fun aTeacherSearchesAllTheOrganizationsGroupsByNameIgnoringCaseInLevelOrder() {
        // "cLASS" matches both classes but not Chess, so the name match ignores case.
        assertEquals(listOf("Class 5B", "Class 5A"), names(school, UserRole.Teacher, "cLASS"))
        assertEquals(listOf("Class 5B", "Class 5A", "Chess"), names(school, UserRole.Admin, ""))
    }

    @Test
    fun aPupilOrAUserWithoutARoleSeesOnlyTheirOwnGroupsOfThatOrganization() {
        assertEquals(listOf("Class 5A"), names(school, UserRole.Student, "class"))
        // With no role, as with a pupil, the result comes from own rather than from allOfSchool.
        assertEquals(listOf("Class 5A"), names(school, null, ""))
    }

    @Test
    fun withNoOrganizationOnlyTheGroupsWithoutOneAreSearched() {
        // Book club (level 2) comes before Reading club (level -1).
        assertEquals(listOf("Book club", "Reading club"), names(null, UserRole.Teacher, "club"))
        // An empty orgless list with no organization gives nothing, even for an empty query, so
        // allOfSchool and own add nothing here.
        assertEquals(emptyList<String>(), LibraryScreens.filterGroupsByOrganization(null, allOfSchool, null, "", own, emptyList()))
    }
}
