package com.dorbelia.core.models

import paging.PageKey

/**
 * startAfter and previousKey are null when there is no page in that direction.
 */
data class HistoryBookQueryResult(
  val startAfter: PageKey?,
  val previousKey: PageKey?,
  val results: List<HistoryBook>
)
