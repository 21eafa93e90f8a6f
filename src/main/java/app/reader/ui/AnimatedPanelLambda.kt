package app.reader.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.reader.AudioBookPlayer
import app.library3.AudioPlayerState
import app.ui.actions.ActionLambda
import app.ui.components.PlayerSeekCallback
import app.ui.components.PlayerLifecycleAction
import app.main.DispatchAction
import app.util2.AppHelpers
import app.util2.BookItemCard
import com.dorbelia.core.models.DownloadStatus
import app.ui.ActionProvider

/**
 * Adapts the visibility-animation content slot to the card composable, wiring the player's seek,
 * drag and lifecycle callbacks.
 */
class AnimatedPanelLambda(
    val downloadpanel: Int,
    val booklistscreen: (Any?) -> Unit,
    val bookdetailscreen: () -> Unit,
    val downloadprogress: DownloadStatus,
    val textstyle2: (Any?) -> Unit,
    val it: () -> Unit,
    val isvisible2: State<AudioPlayerState>,
    val setstate: MutableState<Boolean>,
    val longfield: AudioBookPlayer,
    val number: ActionProvider,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        publicField: AnimatedVisibilityScope,
        publicLong: Composer,
        changed: Int,
    ) {

        AppHelpers.BookItemCard(
            isvisible2.value,
            downloadpanel,
            booklistscreen,
            ToggleFlagLambda(setstate, longfield),
            ToggleFlagLambda(longfield, setstate),
            PlayerSeekCallback(longfield, 4),
            PlayerSeekCallback(longfield, 5),
            DispatchAction(17, longfield, isvisible2),
            PlayerLifecycleAction(longfield, 3),
            bookdetailscreen,
            ActionLambda(number, 20),
            downloadprogress,
            textstyle2,
            it,
            publicLong,
            8,
            64,
        )
    }
}
