package app.profile

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The new-password field of the change-password form, as ProfileViewModel validates it. */
class PasswordForm(val viewModel: ProfileViewModel) {
    val newPassword: BehaviorSubject<String> = BehaviorSubject.createDefault("")
}
