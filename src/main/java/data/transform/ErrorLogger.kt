package data.transform

import L0.y_2
import Qb.d_2
import com.google.firebase.firestore.Query
import com.google.firebase.crashlytics.FirebaseCrashlytics

// kind 0 logs a query failure together with the query, kind 1 logs a query failure,
// other kinds log a transform failure.
class ErrorLogger(val query: Query, val kind: Int) : d_2<Any> {
    override fun b(value: Any) {
        val throwable = value as Throwable
        // The tag is the query's runtime class name, so each query type logs under its own tag.
        val tag = query.javaClass.simpleName
        when (kind) {
            0 -> {
                // A throwable without a message logs an empty string instead of "null".
                val msg = throwable.message ?: ""
                // Only this branch puts the query itself in the log text, through its toString.
                y_2.D(tag, " ", "failed to get query=" + query + " msg=" + msg, FirebaseCrashlytics.getInstance())
            }
            1 -> {
                val msg = throwable.message ?: ""
                y_2.D(tag, " ", "failed to get query msg=" + msg, FirebaseCrashlytics.getInstance())
            }
            else -> {
                val msg = throwable.message ?: ""
                y_2.D(tag, " ", "failed to transform msg=" + msg, FirebaseCrashlytics.getInstance())
            }
        }
    }
}
