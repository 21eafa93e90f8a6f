/*
 * Immutable snapshot of the login and sign-up form, holding the country, credentials, organization
 * search, affiliation, anonymous sign-in outcome, terms acceptance and the card fields
 * CardSearchRequest requires, plus a derived credentials check.
 */
package app.ui3

import app.card.CardSearchRequest
import com.dorbelia.core.models.AutoCompleteOrganization
import com.dorbelia.core.models.Country
import java.util.regex.Pattern

data class LoginViewState(val selectedCountry: Country, val email: String, val displayName: String, val password: String, val orgQuery: String, val selectedOrganization: AutoCompleteOrganization?, val availableCountries: List<Country>, val primaryAffiliation: String?, val isAnonymousSignInFinished: Boolean?, val anonymousUserSignInErrorMessage: String, val isAnalysisFinished: Boolean, val isFeideUser: Boolean, val acceptedTerms: Boolean, override val cardNumber: String, override val cardPin: String): CardSearchRequest {
    /**
     * Starts from a country alone, with empty strings, no organization or countries, null
     * affiliation and anonymous result, and all flags false.
     */
    constructor(selectedCountry: Country) : this(selectedCountry, "", "", "", "", null, listOf(), null, null, "", false, false, false, "", "")

    // E-mail must look like an address and the password needs at least 6 characters
    val hasValidCredentials = Pattern.compile(".+\\@.+\\..+").matcher(email).find() && password.length >= 6
}
