package app.playback

import app.reader.ReaderMode
import app.reader.TtsPlayer

/** True when [player] has a sync media player registered for [mode], so that mode can be chosen. */
fun isModeEnabled(player: TtsPlayer, mode: ReaderMode): Boolean = player.playersState.value.containsKey(mode)
