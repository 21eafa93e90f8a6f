/*
 * Returns a copy of the stats whose persons list has been run through migrateGroupStats with the
 * repository's context, and all other fields stay unchanged.
 */
package app.library2

import app.downloads.migrateGroupStats
import com.dorbelia.core.models.GroupStats

internal class GroupStatsEnricher(private val stats: GroupStats, private val repository: StatsRepository) {
    suspend fun enrich() : GroupStats {
        val migratedPersons = migrateGroupStats(repository.context, stats.persons)
        return stats.copy(persons = migratedPersons)
    }
}
