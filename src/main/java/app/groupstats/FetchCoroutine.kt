/*
 * Animates the list until item index 5 reaches the top with zero offset.
 */
package app.groupstats

import androidx.compose.foundation.lazy.LazyListState

suspend inline fun fetch (source: LazyListState)
{
  source.animateScrollToItem(5, 0)
}
