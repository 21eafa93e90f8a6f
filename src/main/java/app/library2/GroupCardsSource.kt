package app.library2

import android.content.Context
import app.projects.ProjectRepository
import operators.CreateOperation

class GroupCardsSource(
    val appContext: Context,
    val projects: ProjectRepository,
) {
    val className: String = javaClass.simpleName

    /**
     * CardsInitializer runs once, on first access to cards.
     */
    val cards: Lazy<Any?> = lazy(CardsInitializer(this, 0))

    fun cardsForGroup(groupId: String): CreateOperation {
        // The call sends only the group id.
        val params = mapOf("groupId" to groupId)
        return CreateOperation(GroupCardsCall(this, params, 0), 0)
    }
}
