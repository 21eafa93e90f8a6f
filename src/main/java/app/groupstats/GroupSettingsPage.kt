package app.groupstats

/**
 * The page the group overview shows (StatsStateLambda kinds 11 to 14 set it): the overview content
 * itself, the group description editor, or the statistics info.
 */
enum class GroupSettingsPage {
    Content,
    EditDescription,
    StatsInfo,
}
