/*
 * Reads and writes the signed-in user's audiobook, ebook and listen-and-read progress in
 * Firestore. Observers turn one progress document into an RxJava Observable of Result through
 * transformFlow and a model's fromMap. The listen-and-read and observe variants take the uid from
 * authService.flow, so a new uid switches the stream to that user's document. Writes take the uid
 * from currentUser and merge the model's map into the document. They return quietly when nobody is
 * signed in. Every write catches any Throwable, logs it to Logcat and Crashlytics and does not
 * rethrow, so callers cannot tell success from failure.
 */
package app.library2

import android.util.Log
import app.auth.AuthService
import app.auth.FirestorePaths
import app.callbacks.DispatchAdapter
import app.downloads.Result
import app.settings.callbacks.CallbackDispatcher
import app.ui.compose.transformFlow
import com.dorbelia.core.models.AudioBookProgress
import com.dorbelia.core.models.EbookProgress
import com.google.firebase.firestore.SetOptions
import kotlin.coroutines.suspendCoroutine
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.tasks.await

class BookProgressRepository(
    private val authService: AuthService,
    internal val firestoreRefs: FirestorePaths,
) {

    fun getAudioBookProgressFlow(uid: String, materialId: String): Observable<Result<AudioBookProgress>> {
        // An empty id yields a single empty Result at once, without building a document path.
        if (materialId.isEmpty()) return Observable.just(Result(null))
        // The mapper is cast to a (map, documentId) function that produces the model, the shape
        // transformFlow takes. The uid is passed in, so this stream does not follow sign-in
        // changes.
        return transformFlow(
            firestoreRefs.bookProgressDocument(uid, materialId),
            AudioBookProgressMapperA(2, 0, AudioBookProgress.Companion::class.java, AudioBookProgress.Companion, "fromMap", "fromMap(Ljava/util/Map;Ljava/lang/String;)Lcom/dorbelia/core/models/AudioBookProgress;") as (Map<String, Any>, String) -> AudioBookProgress,
        )
    }

    fun getEbookProgressFlow(uid: String, materialId: String): Observable<Result<EbookProgress>> {
        if (materialId.isEmpty()) return Observable.just(Result(null))
        return transformFlow(
            firestoreRefs.bookProgressDocument(uid, materialId),
            EbookProgressMapperA(2, 0, EbookProgress.Companion::class.java, EbookProgress.Companion, "fromMap", "fromMap(Ljava/util/Map;Ljava/lang/String;)Lcom/dorbelia/core/models/EbookProgress;") as (Map<String, Any>, String) -> EbookProgress,
        )
    }

    /**
     * Unlike the two getters above, the uid comes from authService.flow, and switchMap drops the
     * previous user's document stream whenever a new uid arrives. There is no empty-id shortcut
     * here.
     */
    fun getListenAndReadFlow(materialId: String) = authService.flow.switchMap { uid: String ->
        transformFlow(
            firestoreRefs.userDocument(uid).collection("book_progress_listen_and_read").document(materialId),
            AudioBookProgress.Companion::fromMap,
        )
    }

    // Emits the first listen-and-read progress of the signed-in user, or an empty result.
    fun observeListenAndRead(materialId: String) =
            authService.flow.switchMap { uid: String ->
                    transformFlow(
                        firestoreRefs.userDocument(uid).collection("book_progress_listen_and_read").document(materialId),
                        AudioBookProgress.Companion::fromMap,
                    )
                }.first(Result<AudioBookProgress>(null))

    // Emits the first ebook progress of the signed-in user for materialId, or an empty result.
    fun observeReadingProgress(materialId: String) =
        authService.flow.switchMap { uid: String ->
            transformFlow(firestoreRefs.bookProgressDocument(uid, materialId), EbookProgress.Companion::fromMap)
        }.first(Result<EbookProgress>(null))

    /**
     * With no signed-in user it returns without writing. The document is keyed by the progress id.
     */
    suspend fun setAudiobookProgress(audioBookProgress: AudioBookProgress) {
        try {
            val uid = authService.currentUser()?.uid ?: return
            val doc = firestoreRefs.bookProgressDocument(uid, audioBookProgress.id)
            // The merge keeps any stored fields that the map lacks, and await suspends until the
            // write completes or fails.
            doc.set(audioBookProgress.map, SetOptions.merge()).await()
        } catch (e: Throwable) {
            // Any failure, including one raised by await, ends here and is only logged.
            val msg = "[setAudiobookProgress] $e"
            Log.e("BookProgressRepository", msg)
            FirebaseCrashlytics.getInstance().log("BookProgressRepository $msg")
        }
    }

    /**
     * Deletes the whole document under the same key that setAudiobookProgress writes. With no
     * user, nothing happens.
     */
    suspend fun removeAudiobookProgress(id: String) {
        try {
            val uid = authService.currentUser()?.uid ?: return
            firestoreRefs.bookProgressDocument(uid, id).delete().await()
        } catch (e: Throwable) {
            val msg = "[removeAudiobookProgress] $e"
            Log.e("BookProgressRepository", msg)
            FirebaseCrashlytics.getInstance().log("BookProgressRepository $msg")
        }
    }

    /** Marks the book's progress document finished (progress 1.0, merged); best effort like the setters. */
    suspend fun markFinished(materialId: String) {
        try {
            val uid = authService.currentUser()?.uid ?: return
            firestoreRefs.bookProgressDocument(uid, materialId)
                .set(mapOf(com.dorbelia.core.models.BaseBookProgress.PROGRESS to 1.0), SetOptions.merge()).await()
        } catch (e: Throwable) {
            val msg = "[markFinished] $e"
            Log.e("BookProgressRepository", msg)
            FirebaseCrashlytics.getInstance().log("BookProgressRepository $msg")
        }
    }

    /**
     * The ebook document is keyed by materialId rather than an id field, through the same
     * bookProgressDocument path.
     */
    suspend fun setEbookProgress(bookProgress: EbookProgress) {
        try {
            val uid = authService.currentUser()?.uid ?: return
            val doc = firestoreRefs.bookProgressDocument(uid, bookProgress.materialId)
            doc.set(bookProgress.map, SetOptions.merge()).await()
        } catch (e: Throwable) {
            val msg = "[setBookProgress] $e"
            Log.e("BookProgressRepository", msg)
            FirebaseCrashlytics.getInstance().log("BookProgressRepository $msg")
        }
    }

    /**
     * Suspends until authService.flow emits a uid, so with nobody signed in it waits instead of
     * returning. The result comes only from the two listeners, which hold the continuation and
     * must resume it exactly once.
     */
    suspend fun fetchListenAndReadProgress(id: String): Result<AudioBookProgress?> {
        val uid = authService.flow.awaitFirst()
        return suspendCoroutine { continuation ->
            firestoreRefs.userDocument(uid)
                .collection("book_progress_listen_and_read")
                .document(id).get()
                .addOnSuccessListener(CallbackDispatcher(AudioProgressCallback(continuation), 15))
                .addOnFailureListener(DispatchAdapter(continuation, 20))
        }
    }

    /**
     * Writes to the user's book_progress_listen_and_read collection, apart from the documents the
     * other setters use. The same merge, no-user and logging rules apply.
     */
    suspend fun setListenAndReadProgress(listenAndReadProgress: AudioBookProgress) {
        try {
            val uid = authService.currentUser()?.uid ?: return
            val id = listenAndReadProgress.id
            val doc =
                firestoreRefs.userDocument(uid)
                    .collection("book_progress_listen_and_read")
                    .document(id)
            doc.set(listenAndReadProgress.map, SetOptions.merge()).await()
        } catch (e: Throwable) {
            val msg = "[setListenAndReadProgress] $e"
            Log.e("BookProgressRepository", msg)
            FirebaseCrashlytics.getInstance().log("BookProgressRepository $msg")
        }
    }
}
