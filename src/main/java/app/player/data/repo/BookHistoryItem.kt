package app.player.data.repo

/** A reading-history entry as BookHistorySection names it: the history book (HistoryBook). */
typealias BookHistoryItem = com.dorbelia.core.models.HistoryBook
