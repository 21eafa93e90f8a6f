package app.reader.ui

/** The compiled callers' name of [ReaderSelection]. */
typealias ReaderPanel = ReaderSelection
