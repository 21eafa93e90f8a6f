package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.library.LibraryScreens
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.login2.NavGraphLambda
import app.reader.ui.ActionDispatchLambda
import app.ui.rx.BoundFunctionReference
import com.dorbelia.library.R

/** Shared screen pieces in their compiled calling form. */
object ComposeScreens {
    /**
     * The selectable row: [LibraryScreens.SelectableRow] with the same arguments. Bits of [defaults]:
     * 0x2 the modifier, 0x10 onAction, 0x20 showAction, 0x40 enabled take their defaults
     * (Modifier, nothing, false, true).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun selectableRow(
        onClick: () -> Unit,
        modifier: Modifier?,
        title: String,
        selected: Boolean,
        onAction: (() -> Unit)?,
        showAction: Boolean,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val rowModifier = if (defaults and 0x2 != 0) Modifier else modifier ?: Modifier
        val rowOnAction = if (defaults and 0x10 != 0) ({}) else onAction ?: {}
        val rowShowAction = if (defaults and 0x20 != 0) false else showAction
        val rowEnabled = if (defaults and 0x40 != 0) true else enabled
        val body: @Composable () -> Unit = {
            LibraryScreens.SelectableRow(onClick, rowModifier, title, selected, rowOnAction, rowShowAction, rowEnabled)
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The group's book list: a back button ([onBack]) over one book card per entry of [books]
     * (the bookcase list's item content, [app.login2.NavGraphLambda] kind 4). Each card takes its
     * cover from [getCoverUrl] and its tap from [onClick]; while [canAdd] holds, each card has the
     * action that hands the book to [onAddBook].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun groupList(
        books: List<*>,
        getCoverUrl: BoundFunctionReference,
        onClick: BoundFunctionReference,
        onAddBook: ActionDispatchLambda,
        onBack: Function0<*>,
        canAdd: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            val enabledState = remember(canAdd) { mutableStateOf<Any?>(canAdd) }
            val itemContent = remember(books, getCoverUrl, onClick, enabledState, onAddBook) {
                NavGraphLambda(books, getCoverUrl, onClick, enabledState, onAddBook) as (Any?, Any?, Any?, Any?) -> Any?
            }
            Column(Modifier.fillMaxSize()) {
                IconButton(onClick = { onBack() }) {
                    Icon(painterResource(R.drawable.arrow_back), contentDescription = stringResource(R.string.back_description))
                }
                LazyVerticalGrid(columns = GridCells.Adaptive(180.dp), modifier = Modifier.fillMaxSize()) {
                    items(books.size) { index -> itemContent(this, index, currentComposer, 0) }
                }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
