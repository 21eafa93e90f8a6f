/*
 * Wraps one call to BookItemCards.BookItemCardPlaceholder as a (Composer, Int) function, so the
 * same arguments can be replayed when this group is composed again. All the constructor values are
 * captured at creation and passed through in the same order. Only the Composer comes from the call
 * itself, and the incoming flags argument is not read. Each of the three captured changed-flag
 * words goes through ComposerUpdater.updateChangedFlags before it reaches the placeholder.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.downloads2

import androidx.compose.runtime.Composer
import app.ordering.ComposerUpdater
import app.audio.CallbackDispatcher
import app.ui.compose.BookItemCards
import kotlinx.coroutines.CoroutineScope as ScopeHolder
import elridex.ElriDexFragmentReference
import com.dorbelia.core.models.Loan
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.material.BottomSheetScaffoldState as ScreenModifier
import app.ordering.ConnectionMapper

class DownloadActionLambda(
    private val modifier: Modifier,
    private val onDismiss: () -> Unit,
    private val elriDexReference: ElriDexFragmentReference,
    private val enabled: Boolean,
    private val state: ConnectionMapper,
    private val loan: Loan,
    private val painter: Painter,
    private val onRetry: () -> Unit,
    private val elevation: Int,
    private val store: ElriDexFragmentReference,
    private val timeoutMillis: Long,
    private val title: ElriDexFragmentReference,
    private val compact: Boolean,
    private val scope: ElriDexFragmentReference,
    private val loading: CallbackDispatcher,
    private val errorMessage: Float,
    private val focusState: ElriDexFragmentReference,
    private val listItems: CallbackDispatcher,
    private val sizeState: ScopeHolder,
    private val theme: ScreenModifier,
    private val label: String,
    private val labelEnabled: Boolean,
    private val changedFlags: Int,
    private val changed2Flags: Int,
    private val changed3Flags: Int
) : Function2<Composer, Int, Unit> {

    @Override
    override fun invoke(composer: Composer, flags: Int) {
        // The first flag word is ORed with 1 before it is normalised, which sets its lowest bit,
        // so a changedFlags of 6 becomes 7. The other two words are passed on as they were
        // captured.
        BookItemCards.BookItemCardPlaceholder(
            modifier,
            onDismiss,
            elriDexReference,
            enabled,
            state,
            loan,
            painter,
            onRetry,
            elevation,
            store,
            timeoutMillis,
            title,
            compact,
            scope,
            loading,
            errorMessage,
            focusState,
            listItems,
            sizeState,
            theme,
            label,
            labelEnabled,
            composer,
            ComposerUpdater.updateChangedFlags(changedFlags or 1),
            ComposerUpdater.updateChangedFlags(changed2Flags),
            ComposerUpdater.updateChangedFlags(changed3Flags)
        )
    }
}
