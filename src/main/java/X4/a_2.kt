package X4

/** Settles an R8-renamed app name: the settings list's features, the selected organization's Result (config.SettingsFeatures). */
typealias a_2 = app.downloads.Result<*>
