package app.reader.listen

import app.reader.ReaderMode

/** What the reader's listen button plays: text to speech, the media overlay or the audiobook. */
data class ListenSource(val mode: ReaderMode)
