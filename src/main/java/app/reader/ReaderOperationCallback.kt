package app.reader

/**
 * The first commit's second name for [ReaderActionHandler]: the same merged ReaderViewModel
 * callback class (its kinds 10 and 11 hand a TelnetroException to the view model's error action).
 */
typealias ReaderOperationCallback = ReaderActionHandler
