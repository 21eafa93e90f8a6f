/*
 * Bundles group totals, per-person stats and opened books; averageMinutes uses integer division,
 * so 7,200,000 ms across 3 persons gives 40, and no persons gives 0.
 */
package com.dorbelia.core.models

data class GroupStats(
  val total: GroupStatsTotals = GroupStatsTotals(),
  val persons: List<RtdbGroupStatsPerson> = listOf(),
  val openedBooks: List<OpenedBookData> = listOf(),
) {
  val averageMinutes = if (persons.isNotEmpty()) {
    total.time.millis / 60000L / persons.size
  } else {
    0L
  }
}
