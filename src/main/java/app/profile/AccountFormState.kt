package app.profile

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The account form of the profile settings: the selected organization and birth date that the
 * profile observer fills in (ProfileSettingsHandler kind 0), and the result of the last re-sign-in.
 */
class AccountFormState {
    val selectedOrg: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    val birthDate: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    val resultSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
}
