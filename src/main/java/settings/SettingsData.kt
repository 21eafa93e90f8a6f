package settings

/** What the add-e-mail route reads from the settings' first state: the selected organisation's Result. */
typealias SettingsData = app.downloads.Result<*>
