package app.velbezo

import com.dorbelia.core.models.EvmeRiaSearchResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class LookupFunctions(private val kind: Int) : Predicate<Any>, Function<Any, Any> {
    /**
     * Kinds 0, 1 and 2 are predicates over strings; kinds 1 and 2 also require isValidIsbn to accept
     * the code.
     */
    override fun test(input: Any): Boolean {
        return when (kind) {
            0 -> {
                val code = input as String
                code.isNotEmpty()
            }
            1 -> {
                val code = input as String
                code.isNotEmpty() && isValidIsbn(code)
            }
            else -> {
                val code = input as String
                code.isNotEmpty() && isValidIsbn(code)
            }
        }
    }

    override fun apply(input: Any): Any {
        return when (kind) {
            // Kind 3 reads the remote config map and falls back to an empty string when the video
            // URL key is absent.
            3 -> {
                val map = input as Map<*, *>
                val urlExpression = map["find_isbn_video_url"] as FirebaseRemoteConfigValue?
                if (urlExpression != null) {
                    urlExpression.asString()
                } else {
                    ""
                }
            }
            else -> {
                // Any other kind maps a result list to a SearchRes built from firstOrNull of that
                // list.
                val books = input as List<EvmeRiaSearchResult>
                SearchRes(books.firstOrNull())
            }
        }
    }

    /**
     * Shared instances; the kind numbers here must match the branches in test and apply.
     */
    companion object {
        @JvmField val NON_EMPTY = LookupFunctions(0)
        @JvmField val VALID_ISBN = LookupFunctions(1)
        @JvmField val ISBN_FILTER = LookupFunctions(2)
        @JvmField val VIDEO_URL_MAPPER = LookupFunctions(3)
        @JvmField val RESULT_MAPPER = LookupFunctions(4)
    }
}
