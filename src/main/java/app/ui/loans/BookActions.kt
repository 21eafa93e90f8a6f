package app.ui.loans

/** A book card's action (cover, open, play...), called with the card's book: a one-argument function, as the cards take it. */
typealias BookActions = (Any?) -> Any?
