package app.login

import com.dorbelia.core.models.LibraryCard

/** What the login view model reports to its screens besides a signed-in user. */
sealed class LoginEvent {
    class Failure(val error: Throwable) : LoginEvent()
    class LibraryCardScanned(val link: LibraryCard) : LoginEvent()
}
