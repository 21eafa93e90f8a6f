package app.books.repo

import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashLogger
import app.downloads.Result
import app.logging.DebugLog
import com.dorbelia.core.models.Book
import com.dorbelia.services.exceptions.DataDoesNotExistException

class DocumentResultMapper(
    private val ref: M9.g_2,
    private val kind: Int,
) : io.reactivex.rxjava3.functions.Function, Qb.d_2 {
    /**
     * A missing document is thrown as DataDoesNotExistException naming the path, not passed on as
     * null.
     */
    override fun apply(t: Any?): Any {
        return (t as Result<Book>).value
            ?: throw DataDoesNotExistException("No data at: ${ref.e()}")
    }

    override fun b(t: Any?) {
        t as Throwable
        // kind 1 logs "get", any other kind logs "transform".
        val action = if (kind == 1) "get" else "transform"
        DebugLog.log(
            ref::class.java.simpleName,
            " ",
            "failed to $action path=${ref.e()} msg=${t.message ?: ""}",
            CrashLogger.getInstance()
        )
    }
}
