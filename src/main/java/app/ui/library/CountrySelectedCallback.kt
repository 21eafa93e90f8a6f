package app.ui.library

import com.dorbelia.core.models.Country

/**
 * Called when a country of the explore step's list is tapped, with the country and whether it is now
 * selected (MultiStepLambda kind 24 calls it).
 */
typealias CountrySelectedCallback = (Country, Boolean) -> Any?
