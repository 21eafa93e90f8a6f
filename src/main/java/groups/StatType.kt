package groups

/** What the group stats' chart ranks its members by ([app.groupstats.groupStatsSection]). */
enum class StatType { Minutes, Stars, Books }
