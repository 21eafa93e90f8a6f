/*
 * Turns a Firestore document snapshot into an audio-book progress result and resumes the waiting
 * coroutine with it, so a snapshot listener can finish a suspended call.
 */
package app.library2

import app.downloads.Result
import com.dorbelia.core.models.AudioBookProgress
import com.google.firebase.firestore.DocumentSnapshot
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AudioProgressCallback(
    private val continuation: Continuation<Result<AudioBookProgress?>>,
) : Function1<DocumentSnapshot, Unit> {
    override fun invoke(snapshot: DocumentSnapshot) {
        // A missing document and an existing one with null data both resume with Result(null);
        // only present data is parsed, keyed by the document id.
        val result: Result<AudioBookProgress?> = if (snapshot.exists()) {
            val data = snapshot.data
            if (data != null) {
                val progress = AudioBookProgress.fromMap(data, snapshot.id)
                Result(progress)
            } else {
                Result(null)
            }
        } else {
            Result(null)
        }
        continuation.resume(result)
    }
}
