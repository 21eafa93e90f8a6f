package app.search.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.shared.UiComposables
import com.dorbelia.core.models.FilterType

/** The filter sheet's string of a resource id. */
@Composable
internal fun UiComposables.stringResource(id: Int): String = androidx.compose.ui.res.stringResource(id)

/** One chip of a filter section; a click passes the chip's new selected state. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun UiComposables.FilterChip(text: String, onClick: (Boolean) -> Any?, isSelected: Boolean, isEnabled: Boolean = true) {
    FilterChip(selected = isSelected, onClick = { onClick(!isSelected) }, label = { Text(text) }, enabled = isEnabled)
}

/** Adds [value] to the selection of [type], or removes it when it is already selected. */
internal fun UiComposables.toggle(selection: MutableState<Map<FilterType, List<Any>>>, type: FilterType, value: Any) {
    val selected = selection.value[type] ?: emptyList()
    selection.value = selection.value + (type to if (value in selected) selected - value else selected + value)
}
