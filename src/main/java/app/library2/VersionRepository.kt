/*
 * Derives version, search-config and layout streams from the selected project. Each stream first
 * passes the project through one of LibraryFunctions' filters, then reads that project's Remote
 * Config.
 */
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

    @JvmField val logTag: String = this::class.java.simpleName

    /**
     * Both fields start from the same bbVersion.version.
     */
    @JvmField val baselineVersions = run {
        val version = bbVersion.version
        BaselineVersions(version, version)
    }

    /**
     * The full Remote Config map of each passing project goes to VersionFreshnessMapper, which
     * receives this repository.
     */
    private val versionStream = projects
        .selected
        .filter(LibraryFunctions.nonDefaultShelfFilter)
        .map { project -> project.remoteConfig().all }
        .map(VersionFreshnessMapper(this))

    /** The selected project's config versions. */
    val configVersion get() = versionStream

    /**
     * Only projects that pass the mode filter produce search results, and each one's search_books
     * settings (JSON in its Remote Config) are parsed by AppSearchConfigParser.
     */
    val searchBooksResults = projects
        .selected
        .filter(LibraryFunctions.nonDefaultModeFilter)
        .map { project -> project.remoteConfig().getString("search_books") }
        .flatMap(AppSearchConfigParser(this))
        .withLogTag(logTag)

    /**
     * Takes the same path as searchBooksResults but reads the search_app_meta key.
     */
    val searchAppMetaResults = projects
        .selected
        .filter(LibraryFunctions.nonDefaultModeFilter)
        .map { project -> project.remoteConfig().getString("search_app_meta") }
        .flatMap(AppSearchConfigParser(this))
        .withLogTag(logTag)

    /**
     * share() gives all subscribers one upstream subscription, so layout runs once per emitted
     * project rather than once per subscriber.
     */
    val sharedVersion = projects
        .selected
        .filter(LibraryFunctions.nonDefaultLayoutFilter)
        .map { project ->
            project.layout(remoteConfigUtil)
        }
        .share()
}
