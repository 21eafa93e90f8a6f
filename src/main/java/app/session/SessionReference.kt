package app.session

/**
 * The home graph's name for the home fragment's bound reference that opens a book's page with its
 * isbn and, from my list, the list entry (AppNavGraph keeps it in its onBecomeGuest field and hands
 * it to the home, reservations and my-list routes). It is the same class as ActionFunctionRef.
 */
typealias SessionReference = app.elridex.ActionFunctionRef
