/*
 * Forwards all nine arguments, in order, to SettingsSection: the settings-change handler, four
 * counts, the mode, the enabled flag, the extra count and the click handler. It holds no state of
 * its own, so what it shows depends only on the caller's arguments.
 */
package app.groupstats

import androidx.compose.runtime.Composable
import app.components.SettingsSection
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.library.group_overview.GroupOverviewMode

@Composable
fun SettingsSectionContent(
    onSettingsChange: (CommunitySettings) -> Unit,
    audiobookCount: Int,
    evmeRiaCount: Int,
    ebookCount: Int,
    memberCount: Int,
    mode: GroupOverviewMode,
    enabled: Boolean,
    extraCount: Int,
    onClick: () -> Unit,
) {
    SettingsSection(
        onSettingsChange,
        audiobookCount,
        evmeRiaCount,
        ebookCount,
        memberCount,
        mode,
        enabled,
        extraCount,
        onClick,
    )
}
