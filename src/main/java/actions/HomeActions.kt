package actions

/** The home screen's navigation handler (HomeScreen's onRemove): called with the destination to open. */
typealias HomeActions = (Any?) -> Any?
