package app.auth

import kotlinx.coroutines.tasks.await

/**
 * Signs the device in as an anonymous user (StartupNavigator: on failure it opens the anonymous login
 * choice marked as failed); throws what the sign-in throws.
 */
suspend fun AuthService.authenticate() {
    firebaseAuth.signInAnonymously().await()
}
