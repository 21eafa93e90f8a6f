package app.reader

/** The TTS engine holder (ReaderBookmarks) under the name the TTS callbacks cast to. */
typealias TtsManagerHolder = ReaderBookmarks
