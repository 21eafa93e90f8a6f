package profile

/** The debug settings screen's view model: the settings screen's ProfileViewModel. */
typealias ProfileViewModelState = app.profile.ProfileViewModel
