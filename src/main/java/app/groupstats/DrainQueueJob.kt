/*
 * When the list reports at least one item, it scrolls to the index equal to the total item count;
 * an empty list is left alone.
 */
package app.groupstats

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.LazyListState

public class DrainQueueJob(
  public val queue: LazyListState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val queue = this.queue
    if (queue.layoutInfo.totalItemsCount > 0) {
      val count = queue.layoutInfo.totalItemsCount
      queue.scrollToItem(count)
    }
  }
}
