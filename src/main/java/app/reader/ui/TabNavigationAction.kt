package app.reader.ui

/**
 * Click handler. Actions 0, 1 and 2 open the TOC, Search and Settings tabs; any other value closes
 * the sheet.
 */
class TabNavigationAction(
    val tabState: A0.e0_2<*>,
    val visibleState: A0.e0_2<*>,
    val previousTabState: A0.e0_2<*>,
    val scope: Mc.e_2,
    val sheetState: y0.t1_2,
    val selectionState: A0.e0_2<*>,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> ReaderScreens.openTab(tabState, visibleState, previousTabState, scope, sheetState, selectionState, ReaderTab.TOC)
            1 -> ReaderScreens.openTab(tabState, visibleState, previousTabState, scope, sheetState, selectionState, ReaderTab.Search)
            2 -> ReaderScreens.openTab(tabState, visibleState, previousTabState, scope, sheetState, selectionState, ReaderTab.Settings)
            else -> ReaderScreens.closeSheet(tabState, visibleState, previousTabState, scope, sheetState, selectionState)
        }
    }
}
