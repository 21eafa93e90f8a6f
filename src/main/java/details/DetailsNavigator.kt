package details

/**
 * Opens a book's details page (HomeScreens: onOpen / onOpenDetails): the home fragment's bound openBook
 * reference, given the book's isbn and, from my list, the list entry (as AppNavGraph hands it on as its session).
 */
typealias DetailsNavigator = app.elridex.ActionFunctionRef
