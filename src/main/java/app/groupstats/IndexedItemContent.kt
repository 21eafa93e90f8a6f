/*
 * Renders the entry of items at the lazy list's index, whatever the variant, so items must cover
 * every index requested.
 */
package app.groupstats

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class IndexedItemContent(val variant: Int, val items: List<@Composable () -> Unit>) : @Composable (LazyItemScope, Int) -> Unit
{
  @Composable
  override fun invoke(scope: LazyItemScope, index: Int)
  {
    when(variant)
    {
      0 -> { items[index]() }
      else -> { items[index]() }
    }
  }
}
