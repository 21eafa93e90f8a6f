package app.ui.items

/** The view model the Microsoft sign-in result is processed for: the settings' ProfileViewModel. */
typealias ItemViewModel = app.profile.ProfileViewModel
