/*
 * Runs one of fifteen no-argument actions picked by id against an untyped receiver, which each
 * branch casts to the type it expects. The about-book, community, group-overview and home
 * fragments navigate onward through the main activity, with or without an argument bundle, and the
 * audio player fragment navigates up. The audio branches toggle playback, seek, and sync the
 * player position into shared state, and the avatar builder finishes editing. Ids 0–13 each have a
 * branch, and every other id falls through to the home fragment's pop-to-start. Receiver and id
 * must be paired correctly, since a mismatched receiver makes the cast throw.
 */
package elridex

import app.audio.AudioLoanViewModel
import app.audio.AudioSession
import androidx.core.os.bundleOf
import settings.SettingsDestination
import com.dorbelia.library.MainActivity
import com.dorbelia.library.about_book.ElriDexFragment
import com.dorbelia.library.audio_book.AudioPlayerFragment
import com.dorbelia.library.audio_book.AudioPlayerService
import com.dorbelia.library.avatar_builder.AvatarBuilderFragment
import com.dorbelia.library.avatar_builder.finishEditing
import com.dorbelia.library.community.CommunityFragment
import com.dorbelia.library.group_overview.GroupOverviewFragment
import com.dorbelia.library.home.HomeFragment

class ElriDexFragmentReference(
    private val receiver: Any,
    private val id: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                (receiver as ElriDexFragment).getMainActivity()?.navigateFromFragmentArgs(receiver, bundleOf("settingsStartDestination" to SettingsDestination.ABOUT_BOOK))
                Unit
            }
            1 -> {
                val navController = (receiver as AudioPlayerFragment).getNavController()
                navController.navigateUp()
                Unit
            }
            2 -> {
                (receiver as AudioSession).titleFlow.value = ""
                Unit
            }
            3 -> {
                val playerService = (receiver as AudioSession).playerService
                if (playerService != null) AudioPlayerService.togglePlayback(playerService)
                Unit
            }
            4 -> {
                val viewModel = receiver as AudioLoanViewModel
                val audioSession = viewModel.audioSession
                val playerState = audioSession.playerStateFlow
                var position = 0L
                // The live player position is copied into the shared state only when the duration
                // is positive; with no player, the stored position becomes 0.
                if (playerState.value.totalDuration > 0L) {
                    val player = audioSession.playerService?.player
                    if (player != null) position = player.currentPosition
                    playerState.value = (playerState.value).copy(currentPosition = position)
                }
                val updatedPlayerState = audioSession.playerStateFlow
                // Sets isDownloadingFlow to true once five minutes or less remain. For example, a
                // duration of 3,600,000 ms at position 3,400,000 leaves 200 s, which is at most
                // 300 s, so the flag becomes true.
                if (updatedPlayerState.value.totalDuration > 1L) {
                    val duration = updatedPlayerState.value.totalDuration
                    val currentPosition = updatedPlayerState.value.currentPosition
                    val minCanHaveOfflineMs: Long = 5 * 60 * 1000L

                    val timeLeftMs: Long = duration - currentPosition
                    val timeLeftSecs: Long = timeLeftMs / 1000
                    viewModel.isDownloadingFlow.value = timeLeftSecs <= (minCanHaveOfflineMs / 1000)
                }
                // Returns the synced position, or 0 when the duration is not positive or there is
                // no player.
                position
            }
            5 -> {
                val player = (receiver as AudioSession).playerService?.player
                // Skips back 15 s, clamped to the start: from 10,000 ms it seeks to 0.
                if (player != null) player.seekTo(if (player.currentPosition - 15000L > 0L) player.currentPosition - 15000L else 0L)
                Unit
            }
            6 -> {
                val player = (receiver as AudioSession).playerService?.player
                if (player != null) {
                    val duration = player.getDuration()
                    // Skips forward 15 s, clamped to the end: at 50,000 ms of a 60,000 ms track it
                    // seeks to 60,000.
                    player.seekTo(if (player.currentPosition + 15000L < player.getDuration()) player.currentPosition + 15000L else duration)
                }
                Unit
            }
            7 -> {
                (receiver as AvatarBuilderFragment).finishEditing()
                Unit
            }
            8 -> {
                (receiver as CommunityFragment).getMainActivity()?.navigateFromFragmentArgs(receiver, bundleOf("openProfile" to true))
                Unit
            }
            9 -> {
                (receiver as CommunityFragment).getMainActivity()?.navigateFromFragmentArgs(receiver, bundleOf("showHelp" to true))
                Unit
            }
            10 -> {
                (receiver as CommunityFragment).getMainActivity()?.navigateFromFragmentArgs(receiver, null)
                Unit
            }
            11 -> {
                (receiver as GroupOverviewFragment).getMainActivity()?.navigateFromFragmentArgs(receiver, null)
                Unit
            }
            12 -> {
                (receiver as HomeFragment).getMainActivity()?.navigateFromFragmentArgs(receiver, bundleOf("openProfile" to true))
                Unit
            }
            13 -> {
                (receiver as HomeFragment).getMainActivity()?.navigateFromFragmentArgs(receiver, bundleOf("showHelp" to true))
                Unit
            }
            else -> {
                ((receiver as HomeFragment).activity as? MainActivity)?.popToStart()
                Unit
            }
        }
    }
}
