package app.util5

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.groups.GroupDescriptionEditor
import app.groups.SetGroupDataJob
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.SetGroupData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The members of CollectionsHelper that the app calls, moved out of the R8-merged class
 * (CollectionsHelper.kt, now MergedCollectionsHelper: androidx.core typeface internals, Compose
 * focus and lazy-list internals, Rx drain helpers..., which stays out of the build).
 */
class CollectionsHelper {

    companion object {

        /**
         * The group overview's description editor (compiled-Compose call form): the edit dialog for
         * the group, whose save sends the new description (and the organization, when given)
         * through setGroupViewModel and then goes back.
         */
        @JvmStatic
        fun editDescription(
            onBack: () -> Unit,
            setGroupViewModel: SetGroupDataJob,
            orgId: String?,
            group: Group,
            initialDescription: String,
            composer: Composer,
        ) {
            val content: @Composable () -> Unit = {
                val scope = rememberCoroutineScope()
                showGroupEditDialog(
                    onBack,
                    { id, description ->
                        scope.launch {
                            setGroupViewModel(SetGroupData(id = id, description = description, organization = orgId))
                            onBack()
                        }
                    },
                    orgId ?: "",
                    group,
                    initialDescription,
                )
            }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(composer, 0)
        }

        @JvmStatic
        @Composable
        fun showGroupEditDialog(
            onDismissRequest: () -> Unit,
            updateGroup: (String, String) -> Unit,
            title: String,
            group: Group,
            initialDescription: String
        ) {
            // The dialog always shows its own title resource; the title argument is not read.
            val dialogTitle = stringResource(2131887182)
            val description = remember { mutableStateOf(initialDescription) }
            val isSaving = remember { mutableStateOf(false) }
            // Re-derived when the description changes; a blank description cannot be saved.
            val canSave = remember(description.value) {
                derivedStateOf { description.value.isNotBlank() }
            }
            val scope = rememberCoroutineScope()
            Surface(modifier = Modifier.fillMaxSize()) {
                GroupDescriptionEditor(
                    onDismissRequest,
                    dialogTitle,
                    description,
                    canSave,
                    isSaving,
                    scope,
                    updateGroup,
                    group
                )
            }
        }

        /**
         * A false condition returns without retrying. Only an exception leads to another attempt
         * after 5 s, with no limit on attempts.
         */
        @JvmStatic
        suspend fun checkSession(
            condition: suspend () -> Boolean,
            action: () -> Unit
        ) {
            try {
                if (condition()) {
                    action()
                }
                return
            } catch (e: Exception) {
                // Failures are retried after a pause.
            }
            delay(5000L)
            checkSession(condition, action)
        }
    }
}
