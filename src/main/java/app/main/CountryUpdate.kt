package app.main

import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity

/** Runs the activity's update for the given country. */
class CountryUpdate(
    private val activity: MainActivity,
    private val country: Country,
    private val refresh: Boolean,
) {
    /**
     * Passes the refresh flag through unchanged; all country loading happens in the activity.
     */
    suspend fun invoke() {
        activity.fetchCountryData(country, refresh)
    }
}
