package app.reader.ui

import app.reader.ReaderViewState

/**
 * Lazy list item that renders the progress row.
 */
class LazyListItemContent(
    val scope: Mc.e_2,
    val publication: o0.y_2,
    val currentPage: ReaderViewState,
    val offset: Float,
    val sideState: A0.g1_2<Float>
) : (androidx.compose.foundation.lazy.b_2, A0.p_2, Int) -> Unit {
    override fun invoke(
        rawValue: androidx.compose.foundation.lazy.b_2,
        composer: A0.p_2,
        flags: Int
    ) {
        if ((flags and 0x51) == 16 && composer.D()) {
            composer.P()
        } else {
            // The current sideState value is read here, so this item recomposes whenever it
            // changes.
            ReaderScreens.progressItem(scope, publication, sideState.value, currentPage, offset, composer, 28680)
        }
    }
}
