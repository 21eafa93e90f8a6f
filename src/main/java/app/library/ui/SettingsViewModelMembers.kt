package app.library.ui

import app.library2.ResultCallback
import app.profile.PasswordForm
import app.profile.ProfileViewModel
import com.dorbelia.core.models.LoanQuotas
import com.dorbelia.core.models.Organization
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.WeakHashMap

/*
 * The members SettingsScaffold reads from the settings view model, which is the fragment's
 * ProfileViewModel: each is the stream of the repositories that view model holds.
 */

private val profileStates = WeakHashMap<ProfileViewModel, SettingsProfileState>()
private val streams = WeakHashMap<ProfileViewModel, MutableMap<String, Observable<*>>>()

/** The stream [key] of this view model, built once, so the screen's collectors keep it across recompositions. */
@Suppress("UNCHECKED_CAST")
private fun <T : Any> ProfileViewModel.stream(key: String, build: () -> Observable<T>): Observable<T> =
    synchronized(streams) { streams.getOrPut(this) { mutableMapOf() }.getOrPut(key) { build() } as Observable<T> }

/** The change-password form's three fields (current, new, repeated) as the settings routes get them. */
val ProfileViewModel.contactForm: PasswordForm get() = statsViewModel
val PasswordForm.name: BehaviorSubject<String> get() = primaryText
val PasswordForm.email: BehaviorSubject<String> get() = secondaryText
val PasswordForm.message: BehaviorSubject<String> get() = tertiaryText

/** One per view model, so the screen's collectors keep their subscriptions across recompositions. */
val ProfileViewModel.profileState: SettingsProfileState
    get() = synchronized(profileStates) { profileStates.getOrPut(this) { SettingsProfileState(this) } }

/** Whether the app is online (the basic-information route edits only while connected). */
val ProfileViewModel.uiState: BehaviorSubject<Boolean> get() = isConnected

/** The message the settings routes show: the view model's error text. */
val ProfileViewModel.messages: BehaviorSubject<String> get() = errorMessage

val ProfileViewModel.organizations: Observable<List<Organization>>
    get() = stream("organizations") { userNameFlow.replay(1).refCount() }

/** Organisation names by id, for the affiliations the settings list shows. */
val ProfileViewModel.organizationNames: Observable<Map<String, String>>
    get() = stream("organizationNames") {
        organizations.map { organizations -> organizations.associate { it.id to it.name } }
    }

/**
 * The signed-in user's loan quotas per organisation, from Users-get_loan_quotas (as RoutingCallback calls it)
 * (ResultCallback kind 3 reads its rows); fetched again for each profile change.
 */
val ProfileViewModel.loanQuotas: Observable<List<LoanQuotas>>
    get() = stream("loanQuotas") {
            // Read here, not in the lambdas: the cached stream must not hold the view model (the key).
            val functions = libraryCardService.projects.functions
            authRepository.profile.switchMapSingle { _ ->
                Single.create<Any> { emitter ->
                    functions.getHttpsCallable("Users-get_loan_quotas").call()
                        .addOnCompleteListener(ResultCallback(emitter, 3))
                }.map { @Suppress("UNCHECKED_CAST") (it as List<LoanQuotas>) }
            }.onErrorReturnItem(emptyList()).replay(1).refCount()
    }

/** The user's notifications: the settings screen keeps the stream active; none are sent yet. */
val ProfileViewModel.notifications: Observable<List<Any>> get() = Observable.never()
