package app.ui.components

/** The step of the sign-in flow that the main screen's login sheet shows. */
enum class LoginStep {
    Login,
    Email,
    AddLibraryCard,
    ExploreLibrary,
    SelectPrimaryOrganization,
    MaxDevicesReached,
    SessionAlreadyActive,
}
