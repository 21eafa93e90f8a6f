/*
 * Maps an organization to the text of its matching entry in a suggestions response.
 */
package app.library.ui

import com.dorbelia.core.models.AutoCompleteOrganization
import com.dorbelia.core.models.SearchSuggestionsRes

internal class SuggestionTextMapper(private val response: SearchSuggestionsRes<AutoCompleteOrganization>, private val kind: Int) : Function1<AutoCompleteOrganization, String> {

override fun invoke(organization: AutoCompleteOrganization): String {
    when (kind) {
        0 -> {
            // indexOf finds the first equal entry. If there is none, -1 makes getOrNull return
            // null and the result is an empty string; both branches give the same result.
            return response.suggestions.getOrNull(response.suggestions.indexOf(organization))?.text.orEmpty()
        }
        else -> {
            return response.suggestions.getOrNull(response.suggestions.indexOf(organization))?.text.orEmpty()
        }
    }
}
}
