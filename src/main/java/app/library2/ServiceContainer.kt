/*
 * Holds auth service, Firestore paths and Android context as one dependency.
 */
package app.library2

import android.content.Context
import app.auth.AuthService
import app.auth.FirestorePaths

class ServiceContainer(
    val authService: AuthService,
    val firestoreRefs: FirestorePaths,
    val context: Context
)
