// Settles R8-renamed names of androidx.compose.foundation.lazy: the first commit's calls stay as written.
package o0

/** R8 name of androidx.compose.foundation.lazy.LazyListScope (LazyListIntervalContent). */
typealias e_2 = androidx.compose.foundation.lazy.LazyListScope
