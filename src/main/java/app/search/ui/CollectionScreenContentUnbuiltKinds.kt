/*
 * Draws one of two screen bodies inside a BoxWithConstraints scope, picked by the variant that
 * each secondary constructor fixes. The private constructor keeps every argument as Any?, and each
 * constructor maps its typed parameters onto those slots, so a slot's name does not say what it
 * holds: the grid state, for example, sits in onAction. invoke casts each slot back to its type
 * for the chosen variant. Variant 1 lays out a paged book grid. Any other variant shows the view
 * state, an info dialog, two texts with a link, a browse button and a close button.
 */
package app.search.ui

import A0.f_2
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.actions.BookActionsHandler
import components.IconTextButton
import app.buttons.TextLinkButton
import app.collections.CollectionGridContent
import app.content.ViewStateContent
import app.dialogs.InfoDialog
import app.ui.shared.NoResultsMessage as EmptyState
import app.icons.HeaderIcons
import app.layout.gridColumnCount
import app.state.ViewState
import app.theme.Spacing
import app.widgets.LoadingIndicator
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.MaterialCollection
import com.dorbelia.library.R

/**
 * Variants 1 and 2 of CollectionScreenContent (a series' book grid; a screen for an empty or failed series with
 * a "see why" dialog), which nothing constructs: split off from CollectionScreenContent.kt, which keeps the
 * paged book list (variant 0) the search routes draw. This file stays out of the build.
 */
class CollectionScreenContentUnbuiltKinds private constructor(
    private val variant: Int,
    private val source: Any?,
    private val onAction: Any?,
    private val profile: Any?,
    private val state: Any?,
    private val extra: Any?,
    private val flag: Boolean,
    private val content: Any?,
) {
    /**
     * Must be called from a BoxWithConstraints content, because the else branch reads boxScope's
     * maxHeight and aligns children within that box.
     */
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // Only 1 picks the grid; every other value, including the 2 set by the view-state
        // constructor, falls into the else branch.
        when (variant) {
            1 -> {
                // The same column count goes both to GridCells.Fixed and to CollectionGridContent,
                // so the grid and its content agree on how many items make a row.
                val columns = gridColumnCount(boxScope, 250.dp)
                // The casts follow the variant-1 constructor: onAction holds the grid state,
                // profile the collection, source the paged books, state the item click, extra the
                // base profile and content the item action.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    state = onAction as LazyGridState,
                    content = CollectionGridContent(
                        profile as MaterialCollection,
                        columns,
                        source as LazyPagingItems<Book>,
                        state as (Any?) -> Unit,
                        extra as BaseProfile,
                        this.content as (Any?) -> Unit,
                        flag,
                    ),
                )
            }
            else -> {
                // The string is read here because stringResource is composable, and the toast
                // lambda runs outside composition where it could not call it.
                val message = stringResource(R.string.collection_load_failed_toast)
                // For variant 2 the content slot holds the Context that the toast needs.
                val context = this.content as Context
                ViewStateContent(
                    source as ViewState,
                    flag,
                    { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() },
                    onAction as () -> Unit,
                )
                // This one state object is read by InfoDialog and set to true by the "see why"
                // link below; the dialog's text comes from the profile slot.
                val dialogState = state as MutableState<Boolean>
                InfoDialog(dialogState, profile as String)
                // Brings maxHeight and align into scope for the column and the buttons below.
                with(boxScope) {
                    // Subtracted from the column's offset and added back to the first spacer, so
                    // only the first text moves up by it. With maxHeight 800dp, the column starts
                    // at 800 × 0.33 − 50 = 214dp.
                    val topOffset = 50.dp
                    // Places the texts about a third of the way down the screen.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(y = maxHeight * 0.33f - topOffset)
                            .align(Alignment.TopStart)
                            .padding(horizontal = 44.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(R.string.retry_label),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.displayMedium,
                        )
                        // 190dp + 50dp = 240dp. With maxHeight 800dp, the second text lands at 214
                        // + 240 = 454dp plus the first text's height, which is 190dp below where
                        // the column would begin unshifted.
                        Spacer(Modifier.height(190.dp + topOffset))
                        Text(
                            text = stringResource(R.string.collection_empty_title),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.headlineMedium,
                        )
                        Spacer(Modifier.height(10.dp))
                        // A click sets the shared dialog state, which opens InfoDialog with the
                        // message.
                        TextLinkButton(
                            text = stringResource(R.string.see_why),
                            color = MaterialTheme.colorScheme.primary,
                            onClick = remember { { dialogState.value = true } },
                        )
                    }
                    val onButtonClick = extra as () -> Unit
                    // remember is keyed on onButtonClick, so a new callback yields a new click
                    // lambda rather than keeping the old one.
                    IconTextButton(
                        text = stringResource(R.string.browse_books),
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 45.dp),
                        iconRes = R.drawable.ic_arrow_right,
                        onClick = remember(onButtonClick) { { onButtonClick() } },
                    )
                    // This is the same close callback that was passed to ViewStateContent above.
                    val onClose = onAction as () -> Unit
                    IconButton(
                        onClick = remember(onClose) { { onClose() } },
                        modifier = Modifier.align(Alignment.TopEnd).padding(top = 40.dp, end = 20.dp),
                        content = HeaderIcons.close,
                    )
                }
            }
        }
    }

    /**
     * Builds variant 2: the view state goes in source, onClose in onAction, the dialog message in
     * profile, the dialog state in state, the browse callback in extra and the Context in content.
     */
    constructor(
        viewState: ViewState,
        flag: Boolean,
        onClose: () -> Unit,
        dialogState: MutableState<Boolean>,
        message: String,
        onButtonClick: () -> Unit,
        context: Context,
    ) : this(
        variant = 2,
        source = viewState,
        onAction = onClose,
        profile = message,
        state = dialogState,
        extra = onButtonClick,
        flag = flag,
        content = context,
    )

    /**
     * Builds variant 1: the paged books go in source, the grid state in onAction, the collection
     * in profile, the item click in state, the base profile in extra and the item action in
     * content.
     */
    constructor(
        gridState: LazyGridState,
        collection: MaterialCollection,
        items: LazyPagingItems<Book>,
        onItemClick: Function1<*, *>,
        baseProfile: BaseProfile,
        onItemAction: Function1<*, *>,
        flag: Boolean,
    ) : this(
        variant = 1,
        source = items,
        onAction = gridState,
        profile = collection,
        state = onItemClick,
        extra = baseProfile,
        flag = flag,
        content = onItemAction,
    )
}
