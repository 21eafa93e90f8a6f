/*
 * Chooses the login country: the country derived from the saved language is used if the offered
 * list contains it.
 */
package app.login

import app.ui.rx.LocaleRegistry
import app.util2.AppHelpers
import com.dorbelia.core.models.Country
import com.dorbelia.library.login.LoginFragment

class CountryListHandler(val fragment: LoginFragment) : Function1<List<Country>, Unit> {
    override fun invoke(availableCountries: List<Country>) {
        LocaleRegistry.items
        val language = AppHelpers.getSavedLanguage(fragment.requireContext())
        val country = Country.from(language)

        // Any other case, including a saved language whose country is missing from the list, falls
        // back to Country.Se.
        if (availableCountries.contains(country)) {
            fragment.switchCountry(country)
        } else {
            fragment.switchCountry(Country.Se)
        }
    }
}
