package app.groups

/** The orders a group's member list can be sorted in. */
enum class GroupSort {
    Name,
    LixAvg,
    WordPrMin,
    TotalMin,
}
