package app.catalog

import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.SearchResponse

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

/**
 * One class serves several roles chosen by id; apply treats every id except 0 as the profile age
 * mapping.
 */
internal class SearchMapper private constructor(private val id: Int) : Function<Any, Any>, BiFunction<Any, Any, Any> {
    override fun apply(o: Any): Any {
        return when (this.id) {
            0 -> {
                val searchResponse = o as SearchResponse
                searchResponse.facets.language.keys.toList()
            }
            else -> {
                val profile = o as BaseProfile
                profile.age ?: -1
            }
        }
    }

    /** True when the profile is not anonymous or an organisation is selected. */
    override fun apply(o: Any, o1: Any): Any {
        val profile = o as BaseProfile
        val selectedOrg = o1 as String
        // For example, an anonymous profile with an organisation selected gives true, and with an
        // empty string gives false.
        return !profile.isAnonymous || selectedOrg.isNotEmpty()
    }

    companion object {
        /** Maps a SearchResponse to the languages of its facets. */
        val LANGUAGE_MAPPER = SearchMapper(0)
        /** Maps a profile to its age, or -1 when it has none. */
        val PROFILE_FILTER = SearchMapper(1)
        /** Maps a profile to its age, or -1 when it has none. */
        val AGE_MAPPER = SearchMapper(2)
    }
}
