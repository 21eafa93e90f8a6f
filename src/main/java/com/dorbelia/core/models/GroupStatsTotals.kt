/*
 * Holds summed finished-book counts, stars and reading time, and folds a map of per-day stat
 * buckets into one total by adding them up in turn.
 */
package com.dorbelia.core.models

import org.joda.time.Duration

data class GroupStatsTotals(
  val finishedBooks: FinishedBookCounts = FinishedBookCounts(),
  val stars: Int = 0,
  val time: Duration = Duration.ZERO,
) {

  fun plus(
    finishedBooks: FinishedBookCounts = FinishedBookCounts(),
    stars: Int = 0,
    time: Duration = Duration.ZERO,
  ) =
    GroupStatsTotals(
      finishedBooks = this.finishedBooks + finishedBooks,
      stars = this.stars + stars,
      time = this.time + time,
    )

  operator fun plus(other: GroupStatsTotals) =
    plus(other.finishedBooks, other.stars, other.time)
}

/**
 * Map keys are ignored and each bucket's secondsRead is multiplied by 1000 into milliseconds, so
 * 90 seconds becomes a 90000 ms Duration; an empty map returns all-zero totals.
 */
fun getGroupStatsTotals(userStats: Map<String, StatsDayBucket>): GroupStatsTotals =
  userStats.entries.fold(GroupStatsTotals()) { acc, (_, dayBucket) ->
    acc + GroupStatsTotals(
      FinishedBookCounts(
        dayBucket.finishedBooks.ebook,
        dayBucket.finishedBooks.audiobook,
        dayBucket.finishedBooks.evmeRia
      ),
      dayBucket.stars,
      Duration((dayBucket.secondsRead * 1000).toLong())
    )
  }
