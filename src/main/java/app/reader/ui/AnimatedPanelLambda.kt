/*
 * Renders one book card inside an animated-visibility block: each call reads the current player
 * state and rebuilds the card's callbacks around the shared player and isSeeking flag. The two
 * ToggleFlagLambda instances work as a pair, the first raising isSeeking and updating the
 * position, the second seeking the player and then clearing the flag.
 */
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

class AnimatedPanelLambda(
    val index: Int,
    val onItem: (Any?) -> Unit,
    val onDetails: () -> Unit,
    val downloadStatus: DownloadStatus,
    val onDownload: (Any?) -> Unit,
    val onClose: () -> Unit,
    val playerState: State<AudioPlayerState>,
    val isSeeking: MutableState<Boolean>,
    val player: AudioBookPlayer,
    val actionProvider: ActionProvider,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {

        // Reading playerState.value here, during composition, subscribes this block to that state,
        // so a new player state recomposes the card. The scope and changed arguments are not
        // passed on.
        AppHelpers.BookItemCard(
            playerState.value,
            index,
            onItem,
            ToggleFlagLambda(isSeeking, player),
            ToggleFlagLambda(player, isSeeking),
            PlayerSeekCallback(player, 4),
            PlayerSeekCallback(player, 5),
            DispatchAction(17, player, playerState),
            PlayerLifecycleAction(player, 3),
            onDetails,
            ActionLambda(actionProvider, 20),
            downloadStatus,
            onDownload,
            onClose,
            composer,
            8,
            64,
        )
    }
}
