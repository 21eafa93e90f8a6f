package app.library.ui

import app.core.RoutingCallback
import app.profile.PasswordForm
import app.profile.ProfileViewModel
import com.dorbelia.core.models.LoanQuotas
import com.dorbelia.core.models.Organization
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.WeakHashMap
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.profile.oauth2Unlink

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
 * The signed-in user's loan quotas per organisation, from Users-get_loan_quotas (RoutingCallback's default kind)
 * (ResultCallback kind 3 reads its rows); fetched again for each profile change.
 */
val ProfileViewModel.loanQuotas: Observable<List<LoanQuotas>>
    get() = stream("loanQuotas") {
            // Read here, not in the lambdas: the cached stream must not hold the view model (the key).
            val users = authRepository
            authRepository.profile.switchMapSingle { _ ->
                Single.create(RoutingCallback(users, 22)).map { @Suppress("UNCHECKED_CAST") (it as List<LoanQuotas>) }
            }.onErrorReturnItem(emptyList()).replay(1).refCount()
    }

/** The user's notifications: the settings screen keeps the stream active; none are sent yet. */
val ProfileViewModel.notifications: Observable<List<Any>> get() = Observable.never()

/**
 * The selected project's terms (its Remote Config "terms", as Project.layout builds them), read once
 * for the other-settings route's terms row.
 */
val ProfileViewModel.termsConfig: Single<com.dorbelia.core.models.TermsConfig>
    get() {
        val selected = libraryCardService.projects.selected
        return selected.firstOrError().map {
            app.library2.LibraryFunctions.termsConfigBuilder.apply(it.remoteConfig().all) as com.dorbelia.core.models.TermsConfig
        }
    }

/** Whether the signed-in profile consents to keeping its reading history. */
val ProfileViewModel.historyConsent: Observable<Boolean>
    get() = stream("historyConsent") { authRepository.profile.map { it.historyConsent }.replay(1).refCount() }

/** The profile's third-party (UNI-Login, Skolon) profiles, which the other-settings route lists. */
val ProfileViewModel.consentItems: Observable<List<com.dorbelia.core.models.BaseProfile>>
    get() = stream("consentItems") { authRepository.profiles.replay(1).refCount() }

/** The settings part that stores the history consent. */
val ProfileViewModel.historyConsentManager: app.profile.HistoryConsentManager get() = settingsHandler

/** Stores the history consent (the other-settings route's switch). */
suspend fun app.profile.HistoryConsentManager.updateHistoryConsent(consent: Boolean) = setHistoryConsent(consent)

/** The signed-in user's devices (Firestore, as DeviceRepository reads them); nothing until they are known. */
val ProfileViewModel.devicesData: Observable<com.dorbelia.core.models.DevicesData>
    get() = stream("devicesData") {
        deviceTokenRepository.devices.filter { it.value != null }.map { it.value!! }.replay(1).refCount()
    }

/** How many devices a user may have: Remote Config's user_devices_max_amount of the selected project (6 when unset). */
val ProfileViewModel.maxDevicesFlow: Observable<Int>
    get() {
        val selected = libraryCardService.projects.selected
        return stream("maxDevices") {
            selected.map { project ->
                project.remoteConfig().all["user_devices_max_amount"]?.asLong()?.toInt() ?: 6
            }.replay(1).refCount()
        }
    }

/** Whether the devices are still loading: true until the first list arrives. */
val ProfileViewModel.loadingDevicesFlow: Observable<Boolean>
    get() = stream("loadingDevices") { devicesData.map { false }.startWithItem(true).replay(1).refCount() }

/** Signs the devices [deviceIds] out (Devices-remove); whether it succeeded. */
suspend fun ProfileViewModel.removeDevices(deviceIds: List<String>): Boolean = deviceTokenRepository.removeDevices(deviceIds)

/** Where the basic-information route reads the profile from (its repository's profile stream). */
val ProfileViewModel.profileSource: app.library2.UserRepository get() = authRepository

/** The profile's linked profiles: the settings list's rows (one held by UNI-Login makes the basic-information fields read-only). */
val ProfileViewModel.collectionList: Observable<List<com.dorbelia.core.models.BaseProfile>> get() = consentItems

/** Whether the e-mail can be changed: a user is signed in. */
val ProfileViewModel.allowReconnect: Observable<Boolean> get() = loggedIn

/** The settings part that saves the basic-information fields (DispatchingFunction2/3 kinds 17, 18, 19 and 4). */
val ProfileViewModel.configFlow: app.profile.HistoryConsentManager get() = settingsHandler

/** The add-e-mail route's form: the e-mail, the password and the password repeated. */
class CredentialFields {
    val emailField: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    val passwordField: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    val repeatPasswordField: BehaviorSubject<String> = BehaviorSubject.createDefault("")
}

private val credentialForms = WeakHashMap<ProfileViewModel, CredentialFields>()

/** One per view model, so the fields keep what was typed while the route is shown. */
val ProfileViewModel.credentialFields: CredentialFields
    get() = synchronized(credentialForms) { credentialForms.getOrPut(this) { CredentialFields() } }

/** The signed-in Firebase user. */
val ProfileViewModel.user get() = currentUser

/** Whether the signed-in user already signs in with an e-mail and password. */
val ProfileViewModel.authEmailInitialized: Observable<Boolean>
    get() = stream("authEmailInitialized") {
        // Read here, not in the lambdas: the cached stream must not hold the view model (the key).
        val firebaseAuth = authRepository.authService.firebaseAuth
        currentUser.map { user ->
            firebaseAuth.currentUser?.providerData?.any {
                it.providerId == com.google.firebase.auth.EmailAuthProvider.PROVIDER_ID
            } == true
        }.replay(1).refCount()
    }

private val verificationsSent = WeakHashMap<ProfileViewModel, BehaviorSubject<Boolean>>()

/** Whether the add-e-mail route's verification e-mail was sent again (false until a screen sets it). */
val ProfileViewModel.emailVerificationResent: BehaviorSubject<Boolean>
    get() = synchronized(verificationsSent) { verificationsSent.getOrPut(this) { BehaviorSubject.createDefault(false) } }

/**
 * Links an e-mail and password to the signed-in user (the add-e-mail route); false when no one is
 * signed in or the link fails (the failure is shown as the error message).
 */
suspend fun ProfileViewModel.addEmailCredential(email: String, password: String): Boolean {
    val firebaseUser = authRepository.authService.firebaseAuth.currentUser ?: return false
    return try {
        firebaseUser.linkWithCredential(com.google.firebase.auth.EmailAuthProvider.getCredential(email, password)).await()
        true
    } catch (e: Exception) {
        errorMessage.onNext(e.message ?: "")
        false
    }
}

/** The signed-in user, as the login-information route reads it. */
val ProfileViewModel.authStateFlow get() = currentUser

/** The profile's third-party (UNI-Login, Skolon) profiles, for the login-information route's banners. */
val ProfileViewModel.statsPeriodState: Observable<List<com.dorbelia.core.models.BaseProfile>> get() = consentItems

/** The sign-in accounts linked to the user, whose Google and Microsoft sections the login-information route shows. */
val ProfileViewModel.isSignedInFlow: Observable<List<com.dorbelia.core.models.ProviderData>> get() = linkedAccounts

/** Unlinks [provider] from the signed-in user (the login-information route's library section). */
fun ProfileViewModel.unlinkProvider(provider: com.dorbelia.core.models.AuthProvider) {
    viewModelScope.launch { oauth2Unlink(provider) }
}
