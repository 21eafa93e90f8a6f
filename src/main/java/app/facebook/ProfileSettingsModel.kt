package app.facebook

/**
 * The model that ProfileSettingsModelFactory (and N5.DefaultModelFactory) hand out fresh on each call. Written
 * from those callers: they only construct it, with no arguments; it holds no state.
 */
class ProfileSettingsModel
