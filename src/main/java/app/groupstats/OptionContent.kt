/*
 * Two wrappers that forward every argument unchanged and in the same order. OptionContent passes
 * four counts, an enabled flag and a click handler to SettingsOption, with no visibility check.
 * SummaryContent passes a modifier, three counts and an enabled flag to CountSummary.
 */
package app.groupstats

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.SettingsOption
import app.shared.CountSummary

@Composable
fun OptionContent(
    audiobookCount: Int,
    evmeRiaCount: Int,
    ebookCount: Int,
    memberCount: Int,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    SettingsOption(audiobookCount, evmeRiaCount, ebookCount, memberCount, enabled, onClick)
}

@Composable
fun SummaryContent(
    modifier: Modifier,
    primaryCount: Int,
    secondaryCount: Int,
    tertiaryCount: Int,
    enabled: Boolean,
) {
    CountSummary(modifier, primaryCount, secondaryCount, tertiaryCount, enabled)
}
