package groups

/** What the group stats' chart ranks its members by ([app.groupstats.groupStatsSection]): the first commit's stats column. */
typealias StatType = app.groups.StatsMetric
