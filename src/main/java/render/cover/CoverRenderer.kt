package render.cover

/**
 * The TTS player's cover renderer. The player only makes one (TtsPlayer.coverRenderer); nothing in
 * the app calls a member of it, so it has none.
 */
class CoverRenderer
