/*
 * Shows the settings option with the given counts only while the shared visibility flag is true.
 */
package app.groupstats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.components.SettingsOption

@Composable
fun ConditionalOptionContent(
    audiobookCount: Int,
    evmeRiaCount: Int,
    ebookCount: Int,
    memberCount: Int,
    enabled: Boolean,
    onClick: () -> Unit,
    visibleState: MutableState<Boolean>,
) {
    // Reading the state's value here means flipping that flag recomposes this call and adds or
    // removes the option.
    if (visibleState.value) {
        SettingsOption(audiobookCount, evmeRiaCount, ebookCount, memberCount, enabled, onClick)
    }
}
