/*
 * A constructor-only holder of the auth service and Firestore path helpers for user data.
 */
package app.books.repo

import app.auth.AuthClient
import app.auth.AuthService
import app.auth.FirestorePaths
import app.state.DataSource

class UserDataSource(
    val authService: AuthService,
    firestoreService: AuthClient,
    val firestoreRefs: FirestorePaths,
)
