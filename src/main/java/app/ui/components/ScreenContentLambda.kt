package app.ui.components

class ScreenContentLambda(
    private val colors: N0.m_2,
    private val text: String,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val onSelect: (Boolean) -> Unit,
    private val selected: Boolean,
    private val subtitle: String,
    private val iconLabel: String,
    private val onIconClick: () -> Unit,
    private val icon: I0.a_2,
    private val flagsA: Int,
    private val flagsB: Int,
) : (A0.p_2, Int) -> Unit {

    override fun invoke(c: A0.p_2, k: Int) {
        // Only flagsA gets its lowest bit set before conversion; flagsB is passed to
        // SettingsItem.draw unchanged.
        val changed = A0.r_2.V(flagsA or 1)
        SettingsItem.draw(
            colors, text, enabled, checked, onSelect, selected,
            subtitle, iconLabel, onIconClick, icon, c, changed, flagsB
        )
    }
}
