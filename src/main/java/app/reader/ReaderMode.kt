package app.reader

/**
 * How the open book is read aloud: the device's text-to-speech, the publication's own media
 * overlay (recorded narration synchronised with the text), or the matching audiobook. Callers
 * branch on the ordinal in this order (TTS 0, MediaOverlay 1, AudioBook 2).
 */
enum class ReaderMode {
    TTS,
    MediaOverlay,
    AudioBook,
}
