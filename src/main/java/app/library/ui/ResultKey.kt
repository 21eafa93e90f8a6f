package app.library.ui

/** Why an e-mail change failed, as EmailUpdateJob classifies the failure for the settings screen. */
enum class ResultKey {
    /** Another account already uses the address. */
    UserCollision,

    /** The sign-in is too old for the change; the user must sign in again first. */
    RecentLoginRequired,

    /** The backend rejected the address as invalid. */
    InvalidEmail,

    /** Any other failure. */
    Unknown,
}
