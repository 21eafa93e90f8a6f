package app.audio

import android.os.Binder
import com.dorbelia.library.audio_book.AudioPlayerService

/**
 * The binder AudioPlayerService hands to its clients; it gives them the service itself.
 */
class AudioPlayerBinder(val playerService: AudioPlayerService) : Binder()
