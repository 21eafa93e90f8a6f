package app.profile

/**
 * The profile view model's field-update callbacks under the name the account screens build them by
 * (ProfileViewModelAction(viewModel, kind)): the same class as [ProfileSettingsHandler].
 */
typealias ProfileViewModelAction = ProfileSettingsHandler
