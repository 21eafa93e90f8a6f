package app.main

import androidx.compose.runtime.State
import app.library3.AudioPlayerState
import app.reader.AudioBookPlayer
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole

/**
 * A merged lambda; [kind] picks the body. Kind 17 (the player card's play button, built by
 * `AnimatedPanelLambda` with the audiobook player and its state) pauses the player while the state
 * says it plays, else plays it. Kind 26 (a favourite group's derived role, built by
 * `GroupListItemContent` with the profile and the group's organization state) gives the profile's
 * role in that organization (`UserRole.None` without one). Written from its callers.
 */
class DispatchAction(
    val kind: Int,
    val target: Any?,
    val state: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            17 -> {
                val player = (target as AudioBookPlayer).player
                if ((state as State<AudioPlayerState>).value.isPlaying) player.pause() else player.play()
            }
            26 -> {
                val organization = (state as State<Any?>).value as Organization?
                organization?.let { (target as BaseProfile?)?.organizationRoles?.get(it.id) } ?: UserRole.None
            }
            else -> throw IllegalStateException("DispatchAction kind $kind is not built")
        }
    }
}
