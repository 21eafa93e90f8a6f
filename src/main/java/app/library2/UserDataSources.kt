/*
 * Holds the auth service and Firestore path references together, as ViewedBooksMapper consumes
 * them.
 */
package app.library2

import app.auth.AuthService
import app.auth.FirestorePaths

class UserDataSources(
  val authService: AuthService,
  val firestoreRefs: FirestorePaths
)
