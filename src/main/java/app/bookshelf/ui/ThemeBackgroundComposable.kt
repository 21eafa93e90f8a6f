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
  private val size: ThemeBackground,
  private val spacing: Float,
  private val config: BoundFunctionReference?,
  private val isDark: (() -> Unit)?,
  private val isOptional: Boolean,
  private val flags: Int,
) : (Composer, Int) -> Unit {

/**
 * Pure pass-through; changed is ignored and flags get bit 1 set before forwarding.
 */
override fun invoke(composer: Composer, changed: Int) {
    EdgeTreatment.bookCollectionCard(modifier, items as List<IBaseBook>, size, spacing, config, isDark, isOptional, composer, updateChangedFlags(flags or 1))
}

}
