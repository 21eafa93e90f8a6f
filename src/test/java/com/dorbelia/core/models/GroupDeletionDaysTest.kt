package com.dorbelia.core.models

import com.google.firebase.Timestamp
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A group scheduled for deletion (ttl_end) shows "deleted in N days" on its page: whole days left, counted down. */
class GroupDeletionDaysTest {
    private val hour = 60L * 60 * 1000
    private fun groupEndingIn(millis: Long?) = Group.fromMap(
        mapOf("name" to "Class 6A", "level" to 6L) + (millis?.let { mapOf("ttl_end" to Timestamp(Date(System.currentTimeMillis() + it))) } ?: emptyMap()),
        "g1",
    )

    @Test
    fun theStoredDeletionTimeGivesTheWholeDaysLeft() {
        assertEquals(3, groupEndingIn(3 * 24 * hour + hour).daysUntilDeletion)
        assertEquals(1, groupEndingIn(47 * hour).daysUntilDeletion)
        assertEquals(0, groupEndingIn(hour).daysUntilDeletion)
    }

    @Test
    fun aGroupWithoutDeletionTimeHasNoCountdown() {
        assertNull(groupEndingIn(null).daysUntilDeletion)
    }
}
