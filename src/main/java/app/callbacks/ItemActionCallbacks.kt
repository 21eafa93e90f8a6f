package app.callbacks

/** A stats card's book callback: called with the book it was tapped for. */
typealias ItemActionCallbacks = (Any?) -> Any?
