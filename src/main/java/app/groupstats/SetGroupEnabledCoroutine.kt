/*
 * Shows or hides a group's stats through the given job and sets the loading flag while it runs.
 * Any error is caught and discarded.
 */
package app.groupstats

import androidx.compose.runtime.MutableState
import app.groups.SetGroupDataJob
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.SetGroupData

suspend inline fun setGroupEnabled (repository: SetGroupDataJob, enabled: Boolean, group: Group?, loadingState: MutableState<Boolean>)
{
  try
  {
    loadingState.value = true

    // hideStats is the inverse of enabled, and a null group sends a null id.
    repository.invoke(SetGroupData(id = group?.id, hideStats = !enabled))
  }
  catch (e: Throwable)
  {
  }
  finally
  {
    // Runs after success and after any caught error alike.
    loadingState.value = false
  }
}
