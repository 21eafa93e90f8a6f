package app.ui.library

import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import org.junit.Assert.assertEquals
import org.junit.Test

/** The community tab's group list (GroupFilter): which groups the search text shows for the user's role in the organization. */
class GroupFilterRuleTest {
    private fun group(id: String, name: String, org: String?) = Group(id, name, org, listOf(), 5, "")
    private val school = Organization("school", "School")
    private val allOfSchool = mapOf("school" to listOf(group("a", "Class 5B", "school"), group("b", "Class 5A", "school"), group("c", "Chess", "school")))
    private val own = listOf(group("b", "Class 5A", "school"), group("x", "Class 5C", "other"))
    private val orgless = listOf(group("p", "Reading club", null), group("q", "Book club", null))

    private fun names(org: Organization?, role: UserRole?, query: String) =
        LibraryScreens.filterGroupsByOrganization(org, allOfSchool, role?.let { mapOf("school" to it) }, query, own, orgless).map { it.name }

    @Test
    fun aTeacherSearchesAllTheOrganizationsGroupsByNameIgnoringCaseInNameOrder() {
        assertEquals(listOf("Class 5A", "Class 5B"), names(school, UserRole.Teacher, "cLASS"))
        assertEquals(listOf("Chess", "Class 5A", "Class 5B"), names(school, UserRole.Admin, ""))
    }

    @Test
    fun aPupilOrAUserWithoutARoleSeesOnlyTheirOwnGroupsOfThatOrganization() {
        assertEquals(listOf("Class 5A"), names(school, UserRole.Student, "class"))
        assertEquals(listOf("Class 5A"), names(school, null, ""))
    }

    @Test
    fun withNoOrganizationOnlyTheGroupsWithoutOneAreSearched() {
        assertEquals(listOf("Book club", "Reading club"), names(null, UserRole.Teacher, "club"))
        assertEquals(emptyList<String>(), LibraryScreens.filterGroupsByOrganization(null, allOfSchool, null, "", own, emptyList()))
    }
}
