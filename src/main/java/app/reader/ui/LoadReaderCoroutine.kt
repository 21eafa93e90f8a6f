package app.reader.ui

import app.reader.ReaderViewState

/**
 * Launches the reader load with the captured states.
 */
class LoadReaderCoroutine(
    val currentPage: ReaderViewState,
    val onLoad: (Any?) -> Unit,
    val titleState: A0.e0_2<*>,
    val state: A0.e0_2<*>,
    val bodyState: A0.e0_2<*>,
    val scope: Mc.e_2,
    val navController: y0.t1_2,
    val settings: A0.e0_2<*>,
    val drawerState: A0.e0_2<*>
) : suspend (Hc.D_2) -> Unit {
    override suspend fun invoke(p1: Hc.D_2) {
        // The coroutine scope argument goes unused; the work runs through the captured scope.
        ReaderScreens.loadReader(currentPage, onLoad, titleState, state, bodyState, scope, navController, settings, drawerState)
    }
}
