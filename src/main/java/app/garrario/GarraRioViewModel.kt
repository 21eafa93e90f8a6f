package app.garrario

import app.auth.AuthService
import app.books.repo.ConnectivityMonitor
import app.ui.rx.RxViewModel
import app.library2.GroupCardsSource
import app.library2.JoinCodeEmitter
import app.library2.UserRepository
import app.ui.loans.AccountSetupCallbacks
import io.reactivex.rxjava3.core.Single
import com.dorbelia.core.models.JoinCode
import kotlinx.coroutines.rx3.await
import io.reactivex.rxjava3.subjects.BehaviorSubject
import androidx.lifecycle.viewModelScope
import app.downloads.Result
import kotlinx.coroutines.launch

public class GarraRioViewModel(
    profileRepository: UserRepository,
    connectionStateRepository: ConnectivityMonitor,
    public val garraRioRepository: GroupCardsSource,
    authService: AuthService,
) : RxViewModel() {
    public val joinedSubject: BehaviorSubject<Any>

    public val actionSubject: BehaviorSubject<Any>

    public val errorSubject: BehaviorSubject<String>

    public val connectionState: BehaviorSubject<Boolean>

    public val profile: BehaviorSubject<Any>

    init {
        // Made with v(), whereas errorSubject is made with w("") and starts with a value.
        joinedSubject = BehaviorSubject.create<Any>()
        actionSubject = BehaviorSubject.create<Any>()
        // Seeded with "" so a new subscriber gets a value at once; an empty string is the no-error
        // state.
        errorSubject = BehaviorSubject.createDefault<String>("")
        // These are the repositories' own subjects, so this view model shares their values and
        // does not own them.
        connectionState = connectionStateRepository.connectedSubject
        profile = profileRepository.stateSubject as BehaviorSubject<Any>
    }

    /** Creates a join code for the group [groupId] (GarraRio-create). */
    public suspend fun createCode(groupId: String): JoinCode =
        garraRioRepository.cardsForGroup(groupId).await() as JoinCode

    /** Applies a join code (GarraRio-apply); a failure is also published on errorSubject. */
    public fun applyCode(code: String): Single<Any> =
        Single.create(JoinCodeEmitter(garraRioRepository, mapOf("code" to code), 1))
            .doOnError(JoinCodeResultConsumer(this, 0))

    private val userRepository = profileRepository

    /** Whether the last join through [selectOrganization] went through (GarraRio-apply said success). */
    public val appliedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Looks up the valid code [code] (GarraRio-find_valid) through the tries limit of
     * AccountSetupCallbacks kind 8: Result(null) when no valid code has that text, a
     * RetryExhaustedException past the limit.
     */
    @Suppress("UNCHECKED_CAST")
    public fun getCode(code: String): Single<Result<JoinCode>> =
        Single.defer { AccountSetupCallbacks(8, this)(code) as Single<Result<JoinCode>> }

    /**
     * Joins the group of [joinCode] (GarraRio-apply); once joined, the code's organization
     * [organizationId] becomes the selected one. A failure goes to errorSubject.
     */
    public fun selectOrganization(organizationId: String?, joinCode: JoinCode) {
        subscribeSingle(applyCode(joinCode.id), onError = { }) { success ->
            if (success == true && organizationId != null) {
                viewModelScope.launch {
                    try {
                        userRepository.setSelectedOrganization(organizationId, false)
                    } catch (e: Exception) {
                        errorSubject.onNext(e.message ?: "")
                    }
                }
            }
            appliedSubject.onNext(success == true)
        }
    }

    /** Joins with the join code [code] (GarraRio-apply, as [applyCode]), suspending until it answers. */
    public suspend fun join(code: String): Any = applyCode(code).await()
}
