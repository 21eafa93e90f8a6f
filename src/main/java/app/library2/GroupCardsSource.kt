package app.library2

import android.content.Context
import app.projects.ProjectRepository
import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Single

class GroupCardsSource(
    val appContext: Context,
    val projects: ProjectRepository,
) {
    val className: String = javaClass.simpleName

    /**
     * CardsInitializer runs once, on first access to cards.
     */
    val cards: Lazy<Any?> = lazy(LambdaDispatcher(this, 0))

    /** The join-code preferences (tries of the last minutes), read through [cards]. */
    val preferences: SharedPreferences get() = cards.value as SharedPreferences

    fun cardsForGroup(groupId: String): Single<Any> {
        // The call sends only the group id.
        val params = mapOf("groupId" to groupId)
        return Single.create(JoinCodeEmitter(this, params, 0))
    }

    /** Looks up the valid join code [code] (GarraRio-find_valid). */
    fun getByCode(code: String): Single<Any> = Single.create(JoinCodeEmitter(this, mapOf("code" to code), 2))
}
