/*
 * Holds every argument of one ReaderContent call so that the call can be made later through
 * invoke(). Invoking it forwards all sixteen captured values unchanged and in declaration order.
 */
package app.reader.ui

import androidx.compose.runtime.Composable
import app.reader.ReaderViewState
import com.dorbelia.core.models.ReaderSettingsV2

class ReaderContentComposable(
    private val onStateChanged: (ReaderViewState) -> Unit,
    private val pageState: ReaderViewState,
    private val settings: ReaderSettingsV2,
    private val controller: ReaderController,
    private val chrome: ReaderChromeState,
    private val content: @Composable () -> Unit,
    private val onSettingsChanged: (ReaderSettingsV2) -> Unit,
    private val onPageSelected: (Int) -> Unit,
    private val timeoutMillis: Long,
    private val onTapLink: (String) -> Unit,
    private val action: ReaderAction,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val scrollOffset: Float,
    private val isLoading: Boolean,
    private val progressMillis: Long
) {

    /**
     * Values are fixed at construction, so calling this again on recomposition shows the same
     * state and settings until a new instance is built.
     */
    @Composable
    operator fun invoke() {

        // Arguments are passed by position, so this order must match ReaderContent's parameters;
        // swapping showHeader and showFooter would still compile.
        ReaderContent(
            onStateChanged,
            pageState,
            settings,
            controller,
            chrome,
            content,
            onSettingsChanged,
            onPageSelected,
            timeoutMillis,
            onTapLink,
            action,
            showHeader,
            showFooter,
            scrollOffset,
            isLoading,
            progressMillis
        )
    }
}
