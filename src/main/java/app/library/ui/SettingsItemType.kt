package app.library.ui

/**
 * The rows of the settings menu, in the order [SettingsMenuItem] reads their ordinals (0 my
 * affiliations, 1 personal information, 2 language, 3 my account (login information), 4 downloads
 * (devices), 5 data and consent, 6 help, 7 debug).
 */
enum class SettingsItemType {
    Affiliations,
    PersonalInformation,
    Language,
    Login,
    Devices,
    Consent,
    Help,
    Debug,
}
