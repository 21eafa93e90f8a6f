package app.groupstats

/**
 * The group overview's chart state as [groupScaffold] and its restart ([GroupOverviewHost]) take it;
 * no file reads a member of it.
 */
class GroupStatsState
