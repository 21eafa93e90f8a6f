// Settles R8-renamed names of the app's classes: the first commit's calls stay as written.
package w5

/** w5.r_2 = app.groups.GroupSort (the group statistics' sort column: w5.r_2.LixAvg = GroupSort.LixAvg). */
typealias r_2 = app.groups.GroupSort
