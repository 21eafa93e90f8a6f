/*
 * Lays out a search field with its suggestions dropdown, followed by a continue button and an
 * optional header-text button, inside the caller's constrained box. The field shows the query held
 * by searchState, and its modifier is given a StateSetter over queryState. The dropdown then reads
 * queryState's bottom edge and width to place and size itself. Typing goes to InputChangeHandler
 * along with suggestionsVisible, and the continue button gets a CoroutineActionLambda built from
 * the suggestions, the query state and both query callbacks. When isCollapsed is true, the field
 * receives a false flag and no dropdown is composed.
 */
package app.signup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController

import app.bookshelf.ui.ActionLambda

import com.dorbelia.core.models.SearchSuggestionsRes

import app.library.ui.StateSetter

import components.ResourceMetadataParser

import geometry.Bounds

import app.input.StringUtil

import app.ui.loans.CoroutineActionLambda

import app.login2.HeaderClickHandler

import modifiers.Borders

import app.library3.ObservableStateWrapper

import app.search.ui.InputChangeHandler
import app.search.ui.TextStateAction

import shapes.ShapeConstants

import app.support.GroupListUtils

import app.theme.Dimens
import com.dorbelia.library.R

/**
 * Each instance holds the inputs for one composition; the remembered handlers below are keyed on
 * only some of them, so changing an unkeyed input does not rebuild them.
 */
class SearchBoxContent(
    private val color: Long,
    private val onSearch: () -> Unit,
    private val isCollapsed: Boolean,
    private val searchState: ObservableStateWrapper,
    private val suggestionsState: MutableState<SearchSuggestionsRes>,
    private val keyboardController: SoftwareKeyboardController?,
    private val queryState: MutableState<Bounds>,
    private val textLimit: IntState,
    private val hasError: State<Boolean?>,
    private val suggestionsVisible: MutableState<Boolean>,
    private val suggestionHandler: MutableState<*>,
    private val onQueryChange: (String) -> Unit,
    private val onClearQuery: () -> Unit,
    private val headerText: String?,
    private val onHeaderClick: () -> Unit,
) {
    /**
     * Declared on BoxWithConstraintsScope so that maxWidth is in scope for the dropdown width.
     */
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.current.spacing)) {
            Box {
                // Full-width bordered field; its bounds are stored for placing the suggestions.
                val fieldModifier = androidx.compose.ui.focus.a_2.c(
                    androidx.compose.ui.layout.a_2.d(
                        Borders.border(
                            androidx.compose.foundation.layout.c.f(Modifier, 1.0f),
                            2,
                            color,
                            ShapeConstants.borderShape,
                        ),
                        remember { StateSetter(18, queryState) },
                    ),
                    remember(onSearch) { FocusChangeHandler(onSearch, 3) },
                )
                // Reading these state values during composition makes this content recompose when
                // the query or the limit changes.
                val query = searchState.query.value
                val maxLength = textLimit.intValue
                val searchHint = ResourceMetadataParser.localizedString(R.string.searching)
                // The icon changes once a query has been typed.
                val leadingIcon = if (searchState.query.value.length > 0) R.drawable.ic_cross else R.drawable.ic_search_leading
                // Null while hasError holds null, so no status icon is passed; true selects the
                // confirm icon and false selects the cross.
                val clearIcon = hasError.value?.let { errorShown ->
                    if (errorShown) R.drawable.ic_confirm else R.drawable.ic_cross
                }
                // Remembered per searchState: recompositions with the same object reuse the
                // handler, and a new object gets a new one.
                val onValueChange = remember(searchState) {
                    InputChangeHandler(searchState, suggestionsVisible, 2)
                }
                val onIconClick = remember(searchState) { TextStateAction(searchState, 1) }
                // The fifth argument is !isCollapsed, so a collapsed box passes false.
                StringUtil.SearchField(
                    fieldModifier,
                    query,
                    onValueChange,
                    searchHint,
                    !isCollapsed,
                    maxLength,
                    color,
                    statusIcon = clearIcon,
                    trailingIcon = leadingIcon,
                    onTrailingIconClick = onIconClick,
                )
                if (!isCollapsed) {
                    val showSuggestions = suggestionsVisible.value
                    val width = maxWidth
                    // The suggestions are outdated when they belong to another query.
                    val isOutdated = suggestionsState.value.query != searchState.query.value
                    val currentQuery = searchState.query.value
                    // Bounds are truncated to Int, so a bottom edge at 120.7 gives an offset of
                    // 120.
                    val verticalOffset = queryState.value.bottom.toInt()
                    val fieldWidth = queryState.value.width().toInt()
                    // Remembered without keys, so the handler built first keeps its
                    // suggestionsVisible for as long as this call stays in composition.
                    val onDismissRequest = remember { SuggestionClearHandler(1, suggestionsVisible) }
                    // Keyed on keyboardController and searchState only; suggestionHandler and
                    // suggestionsVisible stay as they were first captured.
                    val onSuggestionSelected = remember(keyboardController, searchState) {
                        ActionLambda(keyboardController, searchState, suggestionHandler, suggestionsVisible, 8)
                    }
                    GroupListUtils.SuggestionsDropdown(
                        showSuggestions,
                        onDismissRequest = onDismissRequest,
                        onSuggestionSelected = onSuggestionSelected,
                        suggestions = suggestionsState,
                        width = width,
                        enabled = true,
                        isOutdated = isOutdated,
                        query = currentQuery,
                        highlightQuery = true,
                        fieldWidth = fieldWidth,
                        verticalOffset = verticalOffset,
                    )
                }
            }
            Column(verticalArrangement = Arrangement.c) {
                val buttonModifier = androidx.compose.foundation.layout.c.u(Modifier, 200)
                val buttonText = ResourceMetadataParser.localizedString(R.string.continue_label)
                // Highlighted only when hasError holds true and the box is expanded; a null value
                // counts as false.
                val isHighlighted = hasError.value == true && !isCollapsed
                // Not keyed on suggestionsVisible, so it keeps the instance that was captured when
                // the handler was built.
                val onButtonClick = remember(suggestionsState, searchState, onQueryChange, onClearQuery) {
                    CoroutineActionLambda(suggestionsState, onClearQuery, searchState, onQueryChange, suggestionsVisible)
                }
                ResourceMetadataParser.ActionButton(
                    buttonText,
                    buttonModifier,
                    icon = R.drawable.ic_input_field,
                    onClick = onButtonClick,
                    highlighted = isHighlighted,
                )
                // An empty headerText is still non-null and still shows the button.
                if (headerText != null) {
                    val onHeaderButtonClick = remember(keyboardController, onHeaderClick) {
                        HeaderClickHandler(keyboardController, onHeaderClick, 1)
                    }
                    TextButton(onClick = onHeaderButtonClick) {
                        // Variant 0, so the header text is underlined.
                        TextButtonContent(headerText, 0).invoke(this)
                    }
                }
            }
        }
    }

}
