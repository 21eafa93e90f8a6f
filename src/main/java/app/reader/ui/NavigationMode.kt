package app.reader.ui

/** The compiled callers' name of [ReaderTab]. */
typealias NavigationMode = ReaderTab
