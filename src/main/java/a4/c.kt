// Settles R8-renamed names of androidx.paging.compose: the first commit's calls stay as written.

package a4

import androidx.paging.CombinedLoadStates
import androidx.paging.compose.LazyPagingItems

fun LazyPagingItems<*>.c(index: Int): Any? = get(index)
fun LazyPagingItems<*>.d(): Int = itemCount
fun LazyPagingItems<*>.e(): CombinedLoadStates = loadState
