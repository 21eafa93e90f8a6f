/*
 * Turns Volley responses and errors, and Firebase Task completions and failures, into a
 * SingleEmitter<Any> result, with kind picking the conversion. onResponse parses JSON into a
 * lowercase country code, organizations, book suggestions or a SearchResponse, while onComplete
 * yields loan quotas or success flags. Both error callbacks pass the exception to the emitter
 * unchanged. One instance can be registered as any of the four listener types, so its kind must
 * suit the call it is attached to.
 */
package app.library2

import com.android.volley.Response
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.functions.HttpsCallableResult
import io.reactivex.rxjava3.core.SingleEmitter
import android.util.Log
import com.android.volley.VolleyError
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.LoanQuotaValues
import com.dorbelia.core.models.LoanQuotas
import com.dorbelia.core.models.SearchResponse
import com.dorbelia.core.models.SuggestionSearchResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import app.downloads.toLong
import org.json.JSONArray
import org.json.JSONObject

/**
 * Shared response, completion and failure callback; [kind] selects how a result is passed to [callback].
 */
internal class ResultCallback(
    private val callback: SingleEmitter<Any>,
    private val kind: Int,
) : Response.Listener<Any?>, Response.ErrorListener, OnCompleteListener<HttpsCallableResult>, OnFailureListener {
    /**
     * Casts here are not caught, so a response of the wrong JSON type throws out of onResponse
     * instead of reaching the emitter.
     */
    override fun onResponse(response: Any?) {
        when (kind) {
            0 -> {
                val jsonObject = response as JSONObject
                // Emits the country field lowercased, e.g. "DE" becomes "de"; a missing field
                // makes get throw JSONException.
                callback.onSuccess((jsonObject.get("country") as String).lowercase())
            }
            5 -> {
                val jsonObject = response as JSONObject
                callback.onSuccess(SuggestionSearchResponse.Mapper.fromJSONToOrganization(jsonObject))
            }
            4 -> {
                // Kind 4 expects a JSONArray rather than an object.
                val jsonArray = response as JSONArray
                callback.onSuccess(SuggestionSearchResponse.Mapper.fromJSONToSearchBook(jsonArray))
            }
            else -> {
                val jsonObject = response as JSONObject
                // Any kind other than 0, 4 and 5 reads a SearchResponse after converting the
                // object to a map.
                val searchResponse: SearchResponse =
                    SearchResponse.Mapper.fromJSON(util.JsonMaps.toMap(jsonObject))
                searchResponse.facets.totalBooks
                callback.onSuccess(searchResponse)
            }
        }
    }

    /**
     * Ignores kind: logs the Volley message under the GeoLocation tag to Logcat and Crashlytics,
     * then errors the emitter, and a null message is logged as empty text.
     */
    override fun onErrorResponse(error: VolleyError) {
        val errorMessage = "Response.ErrorListener: ${error.message.orEmpty()}"
        Log.e("GeoLocation", errorMessage)
        FirebaseCrashlytics.getInstance().log("GeoLocation $errorMessage")
        callback.onError(error)
    }

    /**
     * Kinds 3 and 2 can error, while 9 and 11 emit the success flag and every other kind emits
     * true even for a failed task.
     */
    override fun onComplete(task: Task<HttpsCallableResult>) {
        when (kind) {
            3 ->
                if (task.isSuccessful) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val rows = task.result.data as List<Map<String, Any?>>
                        // Each row needs String orgId and orgName and the four quota maps;
                        // ancestors defaults to empty, splitOnFormat to true, and each combined
                        // count to 0 when toLong gives null.
                        callback.onSuccess(
                            rows.map { row ->
                                LoanQuotas(
                                    orgId = row["orgId"] as String,
                                    orgName = row["orgName"] as String,
                                    ancestors = (row["ancestors"] as? List<String>)
                                        .orEmpty(),
                                    maxConcurrentUserLoans = LoanQuotaValues.fromMap(
                                        row["maxConcurrentUserLoans"] as Map<String, Any?>,
                                    ),
                                    maxMonthlyUserLoans = LoanQuotaValues.fromMap(
                                        row["maxMonthlyUserLoans"] as Map<String, Any?>,
                                    ),
                                    currentConcurrentLoans = LoanQuotaValues.fromMap(
                                        row["currentConcurrentLoans"] as Map<String, Any?>,
                                    ),
                                    currentMonthlyLoans = LoanQuotaValues.fromMap(
                                        row["currentMonthlyLoans"] as Map<String, Any?>,
                                    ),
                                    combinedCurrentLoans = row["combinedCurrentConcurrentLoans"]
                                        .toLong() ?: 0L,
                                    combinedMonthlyLoans = row["combinedCurrentMonthlyLoans"].toLong()
                                        ?: 0L,
                                    combinedMaxConcurrentUserLoans = row["combinedMaxConcurrentUserLoans"]
                                        .toLong() ?: 0L,
                                    combinedMaxMonthlyUserLoans = row["combinedMaxMonthlyUserLoans"].toLong()
                                        ?: 0L,
                                    splitOnFormat = row["splitOnFormat"] as? Boolean ?: true,
                                )
                            },
                        )
                    } catch (e: Throwable) {
                        // Catches cast and fromMap failures from the mapping, so the Single errors
                        // instead of the Task listener throwing.
                        callback.onError(e)
                    }
                } else {
                    // A failed task without an exception still errors the Single, with a generic
                    // getLoanQuotas message.
                    val error = task.exception
                    if (error != null) {
                        callback.onError(error)
                    } else {
                        callback.onError(Exception("getLoanQuotas: unknown error"))
                    }
                }
            2 -> if (task.isSuccessful) {
                // Only success reaches here, so this always emits true.
                callback.onSuccess(task.isSuccessful)
            } else {
                callback.onError(task.exception ?: Exception("unknown"))
            }

            // These kinds never error: a failed task emits false rather than calling onError.
            9, 11 -> callback.onSuccess(task.isSuccessful)

            else -> callback.onSuccess(true)
        }
    }

    /**
     * Every kind, 7, 8 and 10 included, passes the exception unchanged to onError.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            7 -> callback.onError(e)
            8 -> callback.onError(e)
            10 -> callback.onError(e)
            else -> callback.onError(e)
        }
    }
}
