package app.bookshelf.ui

import app.sections.EdgeTreatment
import app.ui.loans.AccountSetupCallbacks

class ListSectionComposable(
    private val spacing: Float,
    private val elevation: Float,
    private val items: List<*>,
    private val state: AccountSetupCallbacks,
    private val isSelected: Boolean,
    private val isEnabled: Boolean,
    private val flags: Int) : (A0.p_2, Int) -> Unit {
    override fun invoke(composer: A0.p_2, changed: Int) {
        // Bit 1 is added to the stored flags; the changed argument is ignored.
        val changedFlags = A0.r_2.V(flags or 1)
        // Arguments are forwarded unchanged in constructor order.
        EdgeTreatment.sectionList(spacing, elevation, items, state, isSelected, isEnabled, composer, changedFlags)
    }
}
