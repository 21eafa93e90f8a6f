package app.library.ui

/**
 * The profile field being edited or saved on the account settings screens.
 */
enum class ProfileField {
    Name,
    Email,
    Gender,
    Birthday,
}
