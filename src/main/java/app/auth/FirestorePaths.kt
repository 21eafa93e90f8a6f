/*
 * Builds Firestore document and collection references for per-user and app-wide data, all under
 * the top-level "shared" collection of the Firestore instance bound to the repository's Firebase
 * app. Every reference comes from the three getters at the top, which rebuild the chain on each
 * call rather than caching it. Construction gives that instance a persistent local cache and logs
 * the current project id, so this object should exist before the instance is first queried.
 */
package app.auth

import com.dorbelia.core.models.ProviderOrigin
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.PersistentCacheSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.projects.ProjectRepository
import logging.DebugLog

class FirestorePaths(val projects: ProjectRepository) {

    /**
     * Resolved on every read, so each returned reference uses projects.firebaseApp as it stands at
     * that moment.
     */
    val sharedRoot: CollectionReference
        get() = FirebaseFirestore.getInstance(projects.firebaseApp).collection("shared")
    val applicationDataDocument: DocumentReference
        get() = sharedRoot.document("application_data")
    val usersCollection: CollectionReference
        get() = applicationDataDocument.collection("users")

    /**
     * For uid "u1" this is shared/application_data/users/u1, and each per-user method below builds
     * its path under it.
     */
    fun userDocument(uid: String): DocumentReference =
        usersCollection.document(uid)

    fun myListCollection(uid: String): CollectionReference =
        usersCollection.document(uid).collection("my_list")

    // An empty isbn yields a new document with a generated id.
    fun myListEntry(uid: String, isbn: String): DocumentReference =
        if (isbn.isNotEmpty()) myListCollection(uid).document(isbn) else myListCollection(uid).document()

    /**
     * For uid "u1" and statsId "s1" the path is
     * shared/application_data/users/u1/inbound_stats/s1/entries.
     */
    fun inboundStatsEntries(uid: String, statsId: String): CollectionReference =
        userDocument(uid)
            .collection("inbound_stats")
            .document(statsId)
            .collection("entries")

    fun historyCollection(uid: String): CollectionReference =
        usersCollection.document(uid).collection("history")

    fun evmeRiaCheckoutsCollection(uid: String): CollectionReference =
        usersCollection.document(uid).collection("paper_book_checkouts")

    fun bookProgressDocument(uid: String, materialId: String): DocumentReference =
        userDocument(uid)
            .collection("book_progress")
            .document(materialId)

    fun pinnedGroupMemberDocument(uid: String, memberId: String): DocumentReference =
        userDocument(uid)
            .collection("pinned_group_members")
            .document(memberId)

    fun groupBookcaseDocument(groupId: String): DocumentReference =
        applicationDataDocument
            .collection("group_bookcases")
            .document(groupId)

    /**
     * A null provider throws IllegalArgumentException with the given message; otherwise the
     * collection name is the provider id plus "_groups", so id "g" gives
     * identity_providers/g_groups.
     */
    fun identityProviderGroups(provider: ProviderOrigin?): CollectionReference =
        sharedRoot
            .document("identity_providers")
            .collection("${requireNotNull(provider) { "provider is required" }.id}_groups")

    /**
     * Resolves to shared/application_data/bookshelves/data/shelves/{id}.
     */
    fun bookshelfDocument(id: String): DocumentReference =
        applicationDataDocument
            .collection("bookshelves")
            .document("data")
            .collection("shelves")
            .document(id)

    fun avatarDocument(avatarId: String): DocumentReference =
        applicationDataDocument
            .collection("avatars")
            .document(avatarId)

    init {
        // 100 MB persistent local cache
        val settings = FirebaseFirestoreSettings.Builder()
            .setLocalCacheSettings(PersistentCacheSettings.newBuilder().setSizeBytes(100L * 1024 * 1024).build())
            .build()
        DebugLog.log(FirestorePaths::class.java.simpleName, " ", "projectId: ${projects.currentProject.value?.id} $this",
            FirebaseCrashlytics.getInstance())
        // Firestore accepts settings only before the instance is first used, so this assignment
        // fails if other code has already read or written through it; the cache size works out to
        // 104,857,600 bytes.
        FirebaseFirestore.getInstance(projects.firebaseApp).firestoreSettings = settings
    }
}
