package app.profile

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The e-mail and password fields of the e-mail sign-in form, as ProfileViewModel validates them. */
class EmailForm(val viewModel: ProfileViewModel) {
    val email: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    val password: BehaviorSubject<String> = BehaviorSubject.createDefault("")
}
