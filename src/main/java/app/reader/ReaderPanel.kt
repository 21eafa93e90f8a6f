package app.reader

/** The compiled callers' name of [app.reader.ui.ReaderSelection]. */
typealias ReaderPanel = app.reader.ui.ReaderSelection
