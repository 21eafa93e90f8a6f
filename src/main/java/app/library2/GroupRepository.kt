package app.library2

import android.content.Context
import app.auth.FirestorePaths
import app.downloads.Result
import app.projects.ProjectRepository
import app.downloads.cryptoDataStore
import app.ui.compose.filterFlow
import com.dorbelia.core.models.BookcaseBook
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import com.google.android.gms.tasks.Task
import com.dorbelia.core.models.ProviderOrigin
import com.google.firebase.firestore.FieldValue
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GroupRepository(
    private val firestoreRefs: FirestorePaths,
    private val profileRepository: UserRepository,
    val projects: ProjectRepository,
    private val context: Context,
) {

    val tag = GroupRepository::class.java.simpleName

    val refs: FirestorePaths get() = firestoreRefs

    /**
     * Lazy, so the project's groups flow is only read the first time it is requested.
     */
    private val groupsFlow = lazy { projects.groupsFlow }

    fun getGroupsFlow() = groupsFlow.value

    fun observeGroup(id: String, provider: ProviderOrigin): Observable<Result<Group>> {
        // Dorbelia groups live under application data; every other provider, including null, uses
        // the identity provider group path.
        val groupDocument = if (provider == ProviderOrigin.Dorbelia) {
            firestoreRefs.applicationDataDocument.collection("groups").document(id)
        } else firestoreRefs.identityProviderGroups(provider).document(id)

        return filterFlow(groupDocument) { map, documentId ->
            loadGroup(provider, map, documentId)
        }
    }

    fun addBookToGroup(bookcaseBook: BookcaseBook, groupId: String) {
        val doc = firestoreRefs.groupBookcaseDocument(groupId)
        val data = mapOf("materials" to FieldValue.arrayUnion(BookcaseBook.Companion.toMap(bookcaseBook)))
        // arrayUnion adds the book only when an equal entry is not already present; the update
        // task is not awaited, so errors go unseen here.
        doc.update(data)
    }

    /** Takes the book out of the group's bookcase (the entry equal to its map, as [addBookToGroup] stored it). */
    fun removeBookcaseBook(bookcaseBook: BookcaseBook, groupId: String) {
        firestoreRefs.groupBookcaseDocument(groupId)
            .update(mapOf("materials" to FieldValue.arrayRemove(BookcaseBook.Companion.toMap(bookcaseBook))))
    }

    internal suspend fun loadGroup(
        provider: ProviderOrigin,
        map: Map<String, Any?>,
        id: String,
    ): Group {
        // Snapshot of the crypto store used while parsing; its entry count is compared afterwards.
        val scope = context.cryptoDataStore.data.map { it.toMutablePreferences() }.first()

        val size = scope.asMap().size
        val group = Group.Companion.fromMapOrigin(provider)(map, id, scope)

        // A positive difference means parsing added entries, which are then persisted; otherwise
        // no write happens.
        val depth = scope.asMap().size - size
        if (depth > 0) {
            // Building the group added entries, so write them back to the store.
            context.cryptoDataStore.updateData(ScopeBlock(scope, null) as suspend (androidx.datastore.preferences.core.Preferences) -> androidx.datastore.preferences.core.Preferences)
        }

        return group
    }

    /**
     * Creates a group owned by the caller (Groups-create) and gives its id; the task fails when the
     * call does not report success.
     */
    fun createGroup(group: Group): Task<String> =
        projects.functions.getHttpsCallable("Groups-create").call(
            mapOf(
                Group.NAME to group.name,
                Group.ORGANIZATION to group.organization,
                Group.LEVEL to group.level,
                Group.DESCRIPTION to group.description,
            )
        ).continueWith { task ->
            val data = task.result.data as Map<*, *>
            if (data["success"] != true) throw Exception("Failed to create group")
            data["groupId"] as String
        }

    /**
     * Creates a join code for the group (GarraRio-create); the task fails when the call does not
     * report success.
     */
    fun createCode(groupId: String): Task<JoinCode> =
        projects.functions.getHttpsCallable("GarraRio-create").call(mapOf("groupId" to groupId))
            .continueWith { task ->
                val data = task.result.data as Map<*, *>
                if (data["success"] != true) throw Exception("Failed to create code")
                @Suppress("UNCHECKED_CAST")
                val joinCodeMap = data["joinCode"] as Map<String, Any?>
                JoinCode.fromMap(joinCodeMap, joinCodeMap["id"] as String)
            }
}
