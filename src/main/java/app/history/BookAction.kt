package app.history

/** A book list's action on one book, as the opened-books list holds it: a one-argument function. */
typealias BookAction = Function1<Any?, Any?>
