package app.reader.ui

/** The ListenAndRead screen's onStartAudioBook callback: starts the loan's audio book. */
typealias AudioBookController = suspend () -> Unit
