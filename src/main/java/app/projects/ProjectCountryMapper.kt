package app.projects

import com.dorbelia.core.models.Country
import projects.Project

/** Country checks on a project. */
object ProjectCountryMapper {
    /** Whether [project] stands for no supported country (no covers are served for it). */
    fun isProjectCountry(project: Project): Boolean = project.country == Country.NotSupported
}
