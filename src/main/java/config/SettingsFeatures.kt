package config

/**
 * What the settings list is given as its features: the compiled caller (ComposeScreenLambda kind 1)
 * reads it from the settings route's first state, which SettingsNavigation fills from the view
 * model's selected organization (an Observable of Result<Organization>).
 */
typealias SettingsFeatures = app.downloads.Result<*>
