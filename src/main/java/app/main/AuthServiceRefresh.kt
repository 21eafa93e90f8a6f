package app.main

import app.auth.AuthService
import app.downloads.Result

/**
 * Publishes the signed-in user of the selected project again, so the streams that follow it
 * reload (after a sign-out and country change, or a dynamic link).
 */
fun AuthService.refresh() {
    userSubject.onNext(Result(currentUser()))
}
