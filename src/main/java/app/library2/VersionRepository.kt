package app.library2

import app.downloads.RemoteConfigManager
import app.projects.ProjectRepository
import app.rx.withLogTag
import com.dorbelia.core.models.BBVersion
import com.dorbelia.core.models.BaselineVersions

class VersionRepository(
    bbVersion: BBVersion,
    projects: ProjectRepository,
    private val remoteConfigUtil: RemoteConfigManager
) {

    private val logTag = this::class.java.simpleName

    /**
     * The bundled version serves as both baseline values.
     */
    private val baselineVersions = run {
        val version = bbVersion.version
        BaselineVersions(version, version)
    }

    private val versionStream = projects
        .selected
        .filter(LibraryFunctions.nonDefaultShelfFilter)
        .map { project ->
            project.versions(baselineVersions)
        }

    /** The selected project's config versions. */
    val configVersion get() = versionStream

    /**
     * Only projects that pass the mode filter produce search results, and each one is mapped to
     * the search_books search.
     */
    val searchBooksResults = projects
        .selected
        .filter(LibraryFunctions.nonDefaultModeFilter)
        .map { project ->
            project.search("search_books", remoteConfigUtil)
        }
        .withLogTag(logTag)

    val searchAppMetaResults = projects
        .selected
        .filter(LibraryFunctions.nonDefaultModeFilter)
        .map { project ->
            project.search("search_app_meta", remoteConfigUtil)
        }
        .withLogTag(logTag)

    /**
     * share() lets subscribers use one upstream layout mapping, which is disconnected when the
     * last subscriber leaves.
     */
    val sharedVersion = projects
        .selected
        .filter(LibraryFunctions.nonDefaultLayoutFilter)
        .map { project ->
            project.layout(remoteConfigUtil)
        }
        .share()
}
