/*
 * Playback-screen UI helpers and a group-description editor, built with Compose Material.
 * formatDuration turns milliseconds into clock text, and showPlaybackSlider uses it for its
 * elapsed and remaining labels. runIfTrueAfterDelay checks a suspend condition and retries every
 * five seconds only when the check or the action throws. showActionRow lays out skip and play
 * controls, putting a loading indicator in the play slot until playback is ready.
 * showGroupEditDialog keeps the description and saving state for GroupDescriptionEditor, and
 * editDescription wraps it so that a save runs the SetGroupDataJob and then calls onBack.
 */
package app.util5

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.groups.GroupDescriptionEditor
import app.groups.SetGroupDataJob
import app.theme.AppColors
import themes.ThemePreferences
import app.theme.AppTypography
import loading.LoadingIndicator
import app.ui.components.PlayPauseIcon
import app.ui.components.SkipBackIcon
import app.ui.components.SkipForwardIcon
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.SetGroupData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.floor
import com.dorbelia.library.R

/**
 * The class holds no state and is never instantiated here; every helper lives in the companion and
 * carries JvmStatic, so Java callers can reach it as a static method on CollectionsHelper.
 */
abstract class CollectionsHelper {

    companion object {

        /**
         * Builds "m:ss"-style text with hours only when there is at least one. For example,
         * 3723500 ms gives 3723.5 s, so 1 hour, 2 minutes and 3 seconds, which prints "1:02:03".
         * 65000 ms gives "01:05". Hours are not zero-padded, and fractional seconds are dropped
         * rather than rounded.
         */
        @JvmStatic
        fun formatDuration(millis: Long): String {
            // Zero and negative durations return this fixed text, which includes an hours field.
            // Positive durations under an hour print only minutes and seconds.
            if (millis <= 0) {
                return "00:00:00"
            }
            val seconds = millis.toDouble() / 1000.0
            val hours = floor(seconds / 3600.0)
            // Minutes come from the remainder within the current hour, so the value stays in the
            // range 0 to 59.
            val minutes = floor((seconds % 3600.0) / 60).toInt()
            val remainingSeconds = (seconds % 60.0).toInt()
            val minutesText = if (minutes < 10) "0$minutes" else minutes.toString()
            val secondsText = if (remainingSeconds < 10) "0$remainingSeconds" else remainingSeconds.toString()
            val wholeHours = hours.toInt()
            return (if (wholeHours == 0) "" else "$wholeHours:") + minutesText + ":" + secondsText
        }

        @JvmStatic
        suspend fun runIfTrueAfterDelay(
            condition: suspend () -> Boolean,
            action: () -> Unit
        ) {
            // If the condition returns false, the method returns at once without running the
            // action and without retrying. Only an exception from the condition or the action
            // reaches the delay below.
            try {
                if (condition()) {
                    action()
                }
                return
            } catch (e: Exception) {
                // Failures are retried after a pause.
            }
            delay(5000L)
            // Each retry is a fresh recursive suspend call with no attempt limit. It stops only
            // when a check completes without throwing.
            runIfTrueAfterDelay(condition, action)
        }

        @JvmStatic
        @Composable
        fun showActionRow(
            modifier: Modifier = Modifier,
            onSkipBack: () -> Unit,
            onSkipForward: () -> Unit,
            onPlayPause: () -> Unit,
            isReady: Boolean,
            isPlaying: Boolean,
            buttonSize: Dp = 44.dp,
            tint: Color
        ) {
            // The theme flow starts with null, so the first frames use onPrimary until the stored
            // theme emits a value.
            val appTheme = ThemePreferences.themeFlow(LocalContext.current).collectAsState(null)
            val secondaryColor = appTheme.value?.secondaryColor ?: MaterialTheme.colors.onPrimary
            Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                // Skip-back is always 44dp, whatever buttonSize is. Skip-back and skip-forward are
                // disabled until isReady is true.
                IconButton(onClick = onSkipBack, modifier = Modifier.size(44.dp), enabled = isReady) {
                    SkipBackIcon(tint)
                }
                Spacer(Modifier.width(10.dp))
                // While not ready, the play button is replaced by a box of the same buttonSize, so
                // the row keeps its width and the skip buttons do not shift.
                if (isReady) {
                    Button(
                        onClick = onPlayPause,
                        modifier = Modifier.size(buttonSize),
                        enabled = isReady,
                        shape = RoundedCornerShape(100),
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.onPrimary),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        PlayPauseIcon(isPlaying)
                    }
                } else {
                    Box(modifier = Modifier.size(buttonSize), contentAlignment = Alignment.Center) {
                        // The indicator is drawn smaller than its box. For example, the default
                        // 44dp gives about 31.4dp.
                        LoadingIndicator(modifier = Modifier.size(buttonSize / 1.4f), color = secondaryColor)
                    }
                }
                Spacer(Modifier.width(10.dp))
                // No size modifier is set here, unlike skip-back.
                IconButton(onClick = onSkipForward, enabled = isReady) {
                    SkipForwardIcon(tint)
                }
            }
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
            val dialogTitle = stringResource(R.string.edit_description)
            // The remember has no key, so the state takes initialDescription only on first
            // composition. Later changes to that argument are not picked up while the dialog stays
            // composed.
            val description = remember { mutableStateOf(initialDescription) }
            val isSaving = remember { mutableStateOf(false) }
            // canSave is true only when the text holds at least one non-whitespace character. An
            // empty or all-space description makes it false.
            val canSave = remember(description.value) {
                derivedStateOf { description.value.isNotBlank() }
            }
            // This scope is bound to the dialog's composition and is handed to the editor together
            // with isSaving.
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

        @JvmStatic
        @Composable
        fun showPlaybackSlider(
            modifier: Modifier,
            duration: Long,
            onSeekStart: () -> Unit,
            onValueChangeFinished: (Long) -> Unit
        ) {
            // Only the slider's own onValueChange writes this position. It starts at 0 and is not
            // fed from playback, so the labels follow the user's drag.
            val position = remember { mutableLongStateOf(0L) }
            val interactionSource = remember { MutableInteractionSource() }
            val isDragged = interactionSource.collectIsDraggedAsState()
            // The effect restarts whenever the drag state changes, and it calls onSeekStart only
            // on the change into dragging, not when the drag ends.
            LaunchedEffect(isDragged.value) {
                if (isDragged.value) {
                    onSeekStart()
                }
            }
            Column(modifier = modifier) {
                // The range is 0 to duration, and the slider is disabled when duration is 0 or
                // less. Float values from the slider are truncated with toLong before being
                // stored.
                Slider(
                    value = position.longValue.toFloat(),
                    onValueChange = { position.longValue = it.toLong() },
                    enabled = duration > 0L,
                    valueRange = 0f..duration.toFloat(),
                    onValueChangeFinished = { onValueChangeFinished(position.longValue) },
                    interactionSource = interactionSource,
                    colors = SliderDefaults.colors(
                        thumbColor = MaterialTheme.colors.onPrimary,
                        activeTrackColor = MaterialTheme.colors.onSecondary,
                        inactiveTrackColor = AppColors.divider,
                        activeTickColor = MaterialTheme.colors.onSecondary
                    )
                )
                // The left label shows the elapsed time and the right label the remaining time.
                // For example, duration 90000 and position 30000 show "00:30" and "01:00".
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(
                        text = formatDuration(position.longValue),
                        modifier = Modifier.padding(start = 7.dp),
                        color = MaterialTheme.colors.surface,
                        style = AppTypography.typography.h5
                    )
                    Text(
                        text = formatDuration(duration - position.longValue),
                        modifier = Modifier.padding(end = 7.dp),
                        color = MaterialTheme.colors.surface,
                        style = AppTypography.typography.h5
                    )
                }
            }
        }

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
            // This lambda creates its own coroutine scope. onBack serves both as the dismiss
            // handler and as the step after a successful save.
            val content: @Composable () -> Unit = {
                val scope = rememberCoroutineScope()
                showGroupEditDialog(
                    onBack,
                    { id, description ->
                        scope.launch {
                            // The job is invoked as a function inside the launched coroutine, and
                            // onBack runs only after it returns. If the job throws, onBack is
                            // skipped.
                            setGroupViewModel(SetGroupData(id = id, description = description, organization = orgId))
                            onBack()
                        }
                    },
                    orgId ?: "",
                    group,
                    initialDescription,
                )
            }
            // The composable lambda is called directly with the supplied composer and 0 as its Int
            // argument, so editDescription itself needs no @Composable annotation.
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
