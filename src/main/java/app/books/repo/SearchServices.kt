/*
 * Groups the auth service, Firestore paths and app version into one value; it has no behaviour of
 * its own.
 */
package app.books.repo

import app.auth.AuthService
import app.auth.FirestorePaths
import com.dorbelia.core.models.BBVersion

class SearchServices(
    val authService: AuthService,
    val firestoreRefs: FirestorePaths,
    val version: BBVersion
)
