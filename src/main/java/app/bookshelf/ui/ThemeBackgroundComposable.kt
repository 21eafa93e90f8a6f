/*
 * Composable lambda that renders a themed book collection card by passing every stored value to
 * EdgeTreatment.bookCollectionCard, using the stored flags instead of the changed argument it
 * receives.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import app.internal.util.EdgeTreatment
import app.ui.rx.BoundFunctionReference
import com.dorbelia.core.models.IBaseBook
import com.dorbelia.core.models.ThemeBackground
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ThemeBackgroundComposable(
  private val modifier: Modifier,
  private val items: List<*>,
  private val themeBackground: ThemeBackground,
  private val width: Float,
  private val coverConfig: BoundFunctionReference?,
  private val onClick: (() -> Unit)?,
  private val isExpanded: Boolean,
  private val flags: Int,
) : (Composer, Int) -> Unit {

override fun invoke(composer: Composer, changed: Int) {
    // The cast of items to List<IBaseBook> is unchecked, and a null onClick is passed through as
    // is.
    EdgeTreatment.bookCollectionCard(modifier, items as List<IBaseBook>, themeBackground, width, coverConfig, onClick, isExpanded, composer, updateChangedFlags(flags or 1))
}

}
