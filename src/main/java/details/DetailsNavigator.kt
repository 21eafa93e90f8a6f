package details

/** Opens a book's details page (HomeScreens: onOpen / onOpenDetails), given the book. */
typealias DetailsNavigator = (Any?) -> Any?
