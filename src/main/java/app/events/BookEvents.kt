package app.events

/** The reading-now row's popup state, as its content lambdas name it: the home's popup list (HomeScreens.HomeContent's popup). */
typealias BookEvents = popups.PopupController
