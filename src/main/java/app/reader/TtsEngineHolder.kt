package app.reader

/** The name the TTS player and the first commit's fragment give the reader's text-to-speech holder. */
typealias TtsEngineHolder = ReaderBookmarks
