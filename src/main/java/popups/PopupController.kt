package popups

/** The state of the home screen's popup list, as HomeScreens.HomeContent takes it (app.grouplist.GroupListState). */
typealias PopupController = app.grouplist.GroupListState
