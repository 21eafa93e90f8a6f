package groups

import com.dorbelia.core.models.CommunitySettings

/** Saves the group stats' period that [app.groupstats.GroupStatsSettings] picks. */
fun interface GroupUpdater {
    suspend fun update(settings: CommunitySettings)
}
