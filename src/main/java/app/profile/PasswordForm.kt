package app.profile

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The new-password field of the change-password form, as ProfileViewModel validates it. */
class PasswordForm(val viewModel: ProfileViewModel) {
    val newPassword: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /** The current password field. */
    val primaryText: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /** The new password field. */
    val secondaryText: BehaviorSubject<String> get() = newPassword

    /** The repeated new password field. */
    val tertiaryText: BehaviorSubject<String> = BehaviorSubject.createDefault("")
}
