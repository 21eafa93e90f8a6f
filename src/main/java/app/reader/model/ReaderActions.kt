package app.reader.model

import reader.ReaderViewModel

/**
 * The reader screen's actions, handed down to its content: the reader's view model (its listen modes,
 * players and TTS holder, for the listen button, player card and settings sheet) and the book's
 * languages (the settings sheet's voices).
 */
class ReaderActions(val viewModel: ReaderViewModel, val languages: List<String>)
