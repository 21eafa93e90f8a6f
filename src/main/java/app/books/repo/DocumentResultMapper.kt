/*
 * Turns a Firestore read result into its Book, throwing DataDoesNotExistException when the result
 * has no value; it can also log a failure for the same document reference.
 */
package app.books.repo

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.downloads.Result
import com.google.firebase.firestore.DocumentReference
import io.reactivex.rxjava3.functions.Consumer
import logging.DebugLog
import com.dorbelia.core.models.Book
import com.dorbelia.services.exceptions.DataDoesNotExistException

class DocumentResultMapper(
    private val ref: DocumentReference,
    private val kind: Int,
) : io.reactivex.rxjava3.functions.Function<Result<Book>, Book>, Consumer<Throwable> {
    override fun apply(t: Result<Book>): Book {
        return t.value
            ?: throw DataDoesNotExistException("No data at: ${ref.path}")
    }

    override fun accept(t: Throwable) {
        // kind 1 logs as "get"; every other value, including the 0 passed by the shown callers,
        // logs as "transform", giving e.g. "failed to transform path=material/isbns/abc msg=...".
        val action = if (kind == 1) "get" else "transform"
        DebugLog.log(
            ref::class.java.simpleName,
            " ",
            "failed to $action path=${ref.path} msg=${t.message ?: ""}",
            FirebaseCrashlytics.getInstance()
        )
    }
}
