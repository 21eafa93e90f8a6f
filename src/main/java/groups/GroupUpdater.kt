package groups

/**
 * What [app.groupstats.GroupStatsSettings] saves the group's stats visibility through: the group view
 * model's SetGroupDataJob, as the first commit's setGroupEnabled takes it (ActionLambda kind 23).
 */
typealias GroupUpdater = app.groups.SetGroupDataJob
