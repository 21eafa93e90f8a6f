package app.viewmodel

/** What the ISBN scanner found: the scanned [code] and the book [title] looked up for it, if any. */
class ScanResult(val code: String, val title: String? = null)
