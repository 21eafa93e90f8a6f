package app.bookshelf.ui

import app.sections.EdgeTreatment
import app.ui.loans.AccountSetupCallbacks
import com.dorbelia.core.models.ThemeBackground

class ThemeBackgroundComposable(
  private val modifier: N0.m_2,
  private val items: List<*>,
  private val size: ThemeBackground,
  private val spacing: Float,
  private val config: AccountSetupCallbacks,
  private val isDark: () -> Unit,
  private val isOptional: Boolean,
  private val flags: Int,
) : (A0.p_2, Int) -> Unit {

/**
 * Pure pass-through; changed is ignored and flags get bit 1 set before forwarding.
 */
override fun invoke(composer: A0.p_2, changed: Int) {
    EdgeTreatment.themeBackground(modifier, items, size, spacing, config, isDark, isOptional, composer, A0.r_2.V(flags or 1))
}

}
