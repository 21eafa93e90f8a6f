/*
 * Builds the search screen as a composable lambda that the caller invokes, rather than composing
 * it directly. The lambda reads the passed MutableState values while composing, so changes to
 * query, selectedTab, the counts or showProgress recompose it. Typing updates query, the tab chips
 * write selectedTab, and selectedTab then picks the title suffix and which of the two result lists
 * gets a true visibility flag. pageCount, pageIndex and showProgress choose between a load-more
 * link, a progress row or neither. Most callbacks are wrapped in remember so the same handler
 * instances survive recomposition.
 */
package app.reader.ui

import app.search.SearchActions
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.bumptech.glide.c
import components.TabChip
import app.books.repo.SearchRepository
import display.DisplaySettings
import fields.SearchTextField
import input.InputActions
import keyboard.KeyboardCallbacks
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import paging.PagingActions
import session.SearchSession
import state.StateSetters
import app.theme.Dimens
import com.dorbelia.library.R

/**
 * Content of the search screen: header, search field, Book/Bookmarks tabs,
 * result lists and the paging row.
 */
fun TabScreenContent(
    expanded: Boolean,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController,
    query: MutableState<String>,
    displaySettings: DisplaySettings,
    highlightState: MutableState<Any?>,
    pageCount: Int,
    pageIndex: Int,
    resultsHandler: SearchResultsHandler,
    bookmarkListState: MutableState<Any?>,
    onPageAction: (Any?, Any?) -> Unit,
    bookmarksCountLabel: Ref.IntRef,
    bookCountLabel: Ref.IntRef,
    searchSession: SearchSession,
    results: State<List<Any?>>,
    bookmarksCount: MutableState<String>,
    selectedTab: MutableState<TabType>,
    bookCount: MutableState<String>,
    resultGroups: MutableState<Map<Any?, Any?>>,
    selectionState: MutableState<Any?>,
    resultsLoading: MutableState<Boolean>,
    repository: SearchRepository,
    resultState: MutableState<Any?>,
    showProgress: MutableState<Boolean>,
    scope: CoroutineScope,
    pageItems: List<Any?>,
    progress: Float,
    bookmarkResults: MutableState<List<Any?>>
): @Composable () -> Unit = {
    Column(Modifier.fillMaxWidth()) {
        // The box stacks the centered title and the top-end icon button, and its 20dp bottom
        // padding separates the header from the search field.
        Box(Modifier.fillMaxWidth().padding(bottom = 20.dp)) {
            // The title gets a count suffix only while a query and the selected tab's count are present
            val title = if (query.value.isNotEmpty() &&
                (if (selectedTab.value == TabType.Book) bookCount.value else bookmarksCount.value).isNotEmpty()
            ) {
                // This when is an expression, so it must cover every TabType; adding a tab value
                // needs a matching branch here.
                when (selectedTab.value) {
                    // The label is a string resource id held in a plain Ref.IntRef, which Compose
                    // does not observe, so a new id only shows after some tracked state triggers
                    // recomposition. For example, query "cat" with bookCount "12" gives the search
                    // title followed by " (12 ", the label text and ")".
                    TabType.Book -> stringResource(R.string.search) + " (" + bookCount.value + " " +
                        stringResource(bookCountLabel.element) + ")"
                    // The suffix uses the bookmark count and label, which the outer check tested
                    // for this tab.
                    TabType.Bookmarks -> stringResource(R.string.search) + " (" + bookmarksCount.value + " " +
                        stringResource(bookmarksCountLabel.element) + ")"
                }
            } else {
                // An empty query or an empty count for the selected tab falls back to the bare title.
                stringResource(R.string.search)
            }
            // The 20dp top padding matches the icon button's top padding, so the title and the
            // icon line up.
            Text(
                title,
                Modifier.align(Alignment.Center).padding(top = 20.dp),
                style = MaterialTheme.typography.titleLarge
            )
            // The click handler is rebuilt only when searchSession, results or query change
            // identity; otherwise the remembered instance is reused.
            IconButton(
                onClick = remember(searchSession, results, query) {
                    // The cast presents the action object as the no-argument handler that
                    // IconButton's onClick expects.
                    SearchActions(searchSession, results, resultGroups, selectionState, query, 13) as () -> Unit
                },
                modifier = Modifier.align(Alignment.TopEnd).padding(top = 20.dp, end = 20.dp),
                content = SearchScreenIcons.iconButtonContent
            )
        }
        // Width is capped at 400dp when expanded and 300dp otherwise. The focusRequester lets the
        // caller move focus into the field. The trailing icon switches from ic_clear to ic_close_x
        // as soon as the query is non-empty.
        SearchTextField(
            modifier = Modifier
                .widthIn(max = if (expanded) 400.dp else 300.dp)
                .padding(bottom = 10.dp)
                .focusRequester(focusRequester)
                .onFocusChanged(remember(keyboardController) {
                    // Keyed on keyboardController, so the focus listener is replaced only when a
                    // different controller is passed in.
                    KeyboardCallbacks(keyboardController, 2) as (FocusState) -> Unit
                }),
            value = query.value,
            onValueChange = remember(query) { StateSetters(20, query) as (String) -> Unit },
            placeholder = stringResource(R.string.search),
            textColor = MaterialTheme.colorScheme.primary,
            trailingIcon = if (query.value.isEmpty()) R.drawable.ic_clear else R.drawable.ic_close_x,
            onTrailingIconClick = remember(query) { InputActions(17, query) as () -> Unit },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = remember(keyboardController) {
                // Runs when the IME Done action fires, which keyboardOptions requests with
                // ImeAction.Done.
                KeyboardCallbacks(keyboardController, 3) as (KeyboardActionScope.() -> Unit)
            })
        )
        // Vertical section padding spaces the tab row away from the search field above and the
        // results below.
        Row(Modifier.fillMaxWidth().padding(vertical = Dimens.spacing.sectionPadding)) {
            // The leading spacer insets the first chip by the shared start inset.
            Spacer(Modifier.width(Dimens.spacing.startInset))
            // The chip is selected only while selectedTab equals Book. Its handler is remembered
            // with no keys, so it keeps writing to the selectedTab object it captured on first
            // composition.
            TabChip(
                text = stringResource(R.string.book_tab),
                onClick = remember { StateSetters(21, selectedTab) as (Boolean) -> Unit },
                selected = selectedTab.value == TabType.Book,
                compact = false
            )
            // Fixed 8dp gap between the two chips.
            Spacer(Modifier.width(8.dp))
            TabChip(
                text = stringResource(R.string.bookmarks_tab),
                onClick = remember { StateSetters(22, selectedTab) as (Boolean) -> Unit },
                selected = selectedTab.value == TabType.Bookmarks,
                compact = false
            )
        }
        // The Boolean argument is true only while the Book tab is selected. ResultCallbacks is not
        // remembered, so a new instance is created on every recomposition.
        c.m(
            resultsLoading.value,
            results.value,
            resultGroups.value,
            displaySettings,
            ResultCallbacks(
                repository, resultsLoading, selectionState, bookCountLabel,
                resultGroups, resultState, results, bookCount
            ),
            selectedTab.value == TabType.Book,
            highlightState,
            query.value
        )
        // Shows the load-more link only while pages remain and no load is in progress. For
        // example, with pageCount 5, pageIndex 2 and showProgress false, the link appears; with
        // pageIndex 5, neither paging row shows.
        if (pageCount > 0 && pageIndex < pageCount && !showProgress.value) {
            Row(
                Modifier
                    .padding(horizontal = Dimens.spacing.horizontalPadding, vertical = Dimens.spacing.itemGap)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // PagingActions is built on every recomposition and captures scope, pageItems,
                // showProgress and onPageAction.
                Text(
                    stringResource(R.string.load_more),
                    Modifier.clickable(
                        role = Role.Button,
                        onClick = PagingActions(scope, pageItems, showProgress, onPageAction, 21) as () -> Unit
                    )
                )
            }
        }
        // Same page condition as the load-more row, but it requires showProgress to be true.
        // Because of that, the two rows never appear together.
        if (pageCount > 0 && pageIndex < pageCount && showProgress.value) {
            Row(
                Modifier
                    .padding(horizontal = Dimens.spacing.horizontalPadding, vertical = Dimens.spacing.itemGap)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the bar take whatever width the counter text leaves in the row.
                LinearProgressIndicator(
                    progress = progress,
                    modifier = Modifier.weight(1f).height(8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant
                )
                // Shows the raw page values; pageIndex 2 and pageCount 5 render as "2/5".
                Text(
                    "$pageIndex/$pageCount",
                    Modifier.padding(start = Dimens.spacing.itemGap),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // The Boolean argument is true only for the Bookmarks tab. The select action is rebuilt
        // only when resultsHandler changes, and onPageAction is passed through unchanged.
        c.n(
            bookmarkResults.value,
            remember(resultsHandler) { ResultSelectAction(resultsHandler, 0) as (Any?) -> Unit },
            selectedTab.value == TabType.Bookmarks,
            bookmarkListState,
            query.value,
            onPageAction
        )
    }
}
