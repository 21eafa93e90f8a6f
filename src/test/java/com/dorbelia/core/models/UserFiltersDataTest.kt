/*
 * Parses the answer's JSON with UserFiltersData.fromJSON and compares the result with a value
 * built from the organizations alone.
 */
package com.dorbelia.core.models

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The search's user filters as Search-user_filters answers them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserFiltersDataTest {
    @Test
    fun organizationsAreKeptWhenTheAnswerHasNoSelections() {
        val data = UserFiltersData.fromJSON(JSONObject(mapOf("organizations" to listOf("lib", "region"), "selectionIds" to null)))
        // The parsed value must equal one constructed with only organizations, so a null
        // selectionIds leaves every other field at its default.
        assertEquals(UserFiltersData(organizations = listOf("lib", "region")), data)
    }
}
