package app.garrario

import app.auth.AuthService
import app.books.repo.ConnectivityMonitor
import app.ui.rx.RxViewModel
import app.library2.GroupCardsSource
import app.library2.UserRepository

public class GarraRioViewModel(
    profileRepository: UserRepository,
    connectionStateRepository: ConnectivityMonitor,
    public val garraRioRepository: GroupCardsSource,
    authService: AuthService,
) : RxViewModel() {
    public val joinedSubject: hc.b_2<Any>

    public val actionSubject: hc.b_2<Any>

    public val errorSubject: hc.b_2<String>

    public val connectionState: hc.b_2<Boolean>

    public val profile: hc.b_2<Any>

    init {
        // Made with v(), whereas errorSubject is made with w("") and starts with a value.
        joinedSubject = hc.b_2.v<Any>()
        actionSubject = hc.b_2.v<Any>()
        // Seeded with "" so a new subscriber gets a value at once; an empty string is the no-error
        // state.
        errorSubject = hc.b_2.w<String>("")
        // These are the repositories' own subjects, so this view model shares their values and
        // does not own them.
        connectionState = connectionStateRepository.connectedSubject
        profile = profileRepository.stateSubject
    }
}
