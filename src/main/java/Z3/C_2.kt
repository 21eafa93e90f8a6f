// Settles R8-renamed names of androidx.paging: the first commit's calls stay as written.

package Z3

/** androidx.paging.LoadStates. (Its companion, holding copy$default's callers' a and IDLE d, is internal: not settled.) */
typealias C_2 = androidx.paging.LoadStates
