package com.dorbelia.core.models

import org.junit.Assert.assertEquals
import org.junit.Test

/** Choosing a country: the stored code picks the country, and the country its languages. */
class CountryTest {
    @Test
    fun storedCodeSelectsCountryIgnoringCaseAndUnknownIsNotSupported() {
        assertEquals(Country.Dk, Country.from("DK"))
        assertEquals(Country.Se, Country.from("se"))
        assertEquals(Country.NotSupported, Country.from("xx"))
        assertEquals(Country.NotSupported, Country.from(null))
    }

    @Test
    fun eachCountryOffersItsOwnLanguagesAndTheRestEnglish() {
        assertEquals(listOf("nb", "nn"), Country.No.languages())
        assertEquals(listOf("en"), Country.NotSupported.languages())
    }
}
