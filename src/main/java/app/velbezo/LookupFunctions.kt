package app.velbezo

import com.dorbelia.core.models.EvmeRiaSearchResult
import ya.f_2
import za.n

class LookupFunctions(private val kind: Int) : Qb.g_2<Any?>, Qb.f_2<Any?, Any?> {
    /**
     * Kinds 0, 1 and 2 are predicates over strings; kinds 1 and 2 also require Oc.c.l0 to accept
     * the code.
     */
    override fun test(input: Any?): Boolean {
        return when (kind) {
            0 -> {
                val t = input as String
                t.isNotEmpty()
            }
            1 -> {
                val code = input as String
                code.isNotEmpty() && Oc.c.l0(code)
            }
            else -> {
                val code = input as String
                code.isNotEmpty() && Oc.c.l0(code)
            }
        }
    }

    override fun apply_2(input: Any?): Any {
        return when (kind) {
            // Kind 3 reads the remote config map and falls back to an empty string when the video
            // URL key is absent.
            3 -> {
                val map = input as Map<*, *>
                val urlExpression = map["find_isbn_video_url"] as f_2?
                if (urlExpression != null) {
                    (urlExpression as n).d()
                } else {
                    ""
                }
            }
            else -> {
                // Any other kind maps a result list to a SearchRes built from lc.n.E0 of that
                // list.
                val books = input as List<EvmeRiaSearchResult>
                SearchRes(lc.n.E0(books))
            }
        }
    }

    /**
     * Shared instances; the kind numbers here must match the branches in test and apply_2.
     */
    companion object {
        @JvmField val NON_EMPTY = LookupFunctions(0)
        @JvmField val VALID_ISBN = LookupFunctions(1)
        @JvmField val ISBN_FILTER = LookupFunctions(2)
        @JvmField val VIDEO_URL_MAPPER = LookupFunctions(3)
        @JvmField val RESULT_MAPPER = LookupFunctions(4)
    }
}
