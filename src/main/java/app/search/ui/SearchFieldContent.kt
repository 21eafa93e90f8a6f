package app.search.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import app.library3.ObservableStateWrapper
import app.ui.loans.DispatchingFunction2
import com.dorbelia.library.R

/**
 * The search scaffold's field (SearchFilterContent puts it in SearchFieldBox): the query [state] as
 * the field's text (typing writes it), [active] true while the field has focus; the search key or
 * button hides the keyboard, leaves the field and runs [onSearch]. The plain field reads no more of
 * the call's arguments ([searchQuery], [actions], [onDismiss], [expanded], [filterState]).
 */
class SearchFieldContent(
    private val state: ObservableStateWrapper,
    private val keyboardController: SoftwareKeyboardController,
    private val searchQuery: MutableState<String>,
    private val actions: DispatchingFunction2,
    private val onSearch: () -> Unit,
    private val onDismiss: () -> Unit,
    private val expanded: MutableState<Boolean>,
    private val active: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val filterState: ObservableStateWrapper,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val field: @Composable () -> Unit = {
            val search = {
                keyboardController.hide()
                focusManager.clearFocus()
                onSearch()
            }
            OutlinedTextField(
                value = state.value as? String ?: "",
                onValueChange = { state.value = it },
                // The field leaves the row room for the filter button beside it.
                modifier = Modifier.fillMaxWidth(0.85f).onFocusChanged { active.value = it.isFocused },
                placeholder = { Text(stringResource(R.string.search_empty_hint)) },
                singleLine = true,
                trailingIcon = {
                    IconButton(onClick = search) { Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.search)) }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { search() }),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (field as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
