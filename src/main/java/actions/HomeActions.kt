package actions

/** The home screen's navigation handle (HomeScreen's onRemove): the host fragment's NavController, as AppNavGraph hands it to its routes. */
typealias HomeActions = app.navigation.NavigationHost
