/*
 * Saves community settings as app settings through the view model's profile repository and sets
 * the loading flag while it runs.
 */
package app.groupstats

import androidx.compose.runtime.MutableState
import app.groups.GroupOverviewViewModel
import com.dorbelia.core.models.AppSettings
import com.dorbelia.core.models.CommunitySettings

suspend inline fun saveCommunitySettings (repository: GroupOverviewViewModel, settings: CommunitySettings, loadingState: MutableState<Boolean>)
{
  // Show loading icon
        loadingState.value = true

        // Wraps the community settings in AppSettings before passing them on.
        repository.profileRepository.saveAppSettings(AppSettings(settings))

        loadingState.value = false
}
