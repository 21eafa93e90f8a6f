/*
 * A one-argument callback whose kind decides how target is used. Kind 0 writes a string into a
 * state, kind 1 toggles a library card in a state's list, and other kinds toggle audio playback.
 */
package app.ui.loans

import androidx.compose.runtime.MutableState
import app.audio.AudioSession
import com.dorbelia.core.models.LibraryCard
import com.dorbelia.library.audio_book.AudioPlayerService

// Shelf card / audio action handlers (ShelfActionHandlers)
internal class ShelfActionHandlers(
    val kind: Int,
    val target: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                (target as MutableState<Any?>).value = p as String
                return Unit
            }
            1 -> {
                val state = target as MutableState<Any?>
                val current = state.value as Collection<*>
                val card = p as LibraryCard
                val next = current.toMutableList()
                // Toggling works on a copy. A card already present, found by equals, has one
                // occurrence removed; otherwise it is appended. The copy is then assigned as the
                // new value.
                if (next.indexOf(card) >= 0) next.remove(card) else next.add(card)
                state.value = next
                return Unit
            }
            else -> {
                val audio = target as AudioSession
                // When the session has no player service, nothing happens.
                audio.playerService?.let { AudioPlayerService.togglePlayback(it) }
                return Unit
            }
        }
    }
}
