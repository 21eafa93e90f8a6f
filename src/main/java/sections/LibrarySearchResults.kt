/*
 * Shows the libraries a card search returned as a checklist with continue and close buttons. The
 * caller owns the selection: each row reads the current list from selected and hands a new list to
 * onSelectionChange instead of writing it. Continue passes selected.value to saveSelectedCards
 * before it calls onResult and onFinish. While searching, only the spinner and the close button
 * show.
 */
package sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.Dimens
import com.dorbelia.core.models.Organization
import com.dorbelia.library.R
import components.PrimaryButton

/**
 * The libraries a card search found, over the card form: a spinner while [searching], then one row
 * per library, ticked when in [selected] (a tap gives [onSelectionChange] the new selection).
 * Continue saves the selected libraries' cards ([saveSelectedCards]), reports whether any were
 * chosen ([onResult]) and finishes ([onFinish]); close calls [onClose].
 */
@Composable
fun LibrarySearchResults(
    libraries: List<Organization>,
    onSelectionChange: (List<Organization>) -> Unit,
    selected: MutableState<List<Organization>>,
    onClose: () -> Unit,
    saveSelectedCards: (List<Organization>) -> Unit,
    onFinish: () -> Unit,
    onResult: (Boolean) -> Unit,
    searching: Boolean
) {
    Surface(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(Dimens.spacing.medium), horizontalAlignment = Alignment.CenterHorizontally) {
            if (searching) {
                CircularProgressIndicator()
            } else {
                // weight with fill = false lets the list shrink to its rows, but a long list
                // cannot push the continue button out of the column.
                LazyColumn(Modifier.weight(1f, fill = false)) {
                    // Keying rows by id keeps each row tied to its library when the list changes;
                    // Compose rejects two libraries with the same id as keys.
                    items(libraries, key = { it.id }) { library ->
                        val ticked = selected.value.any { it.id == library.id }
                        // Unticking removes every entry with this id, and ticking appends the
                        // library: with [A] selected, tapping B gives [A, B], and tapping B again
                        // gives [A].
                        val toggle = {
                            onSelectionChange(if (ticked) selected.value.filter { it.id != library.id } else selected.value + library)
                        }
                        Row(Modifier.fillMaxWidth().clickable(onClick = toggle), verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(checked = ticked, onCheckedChange = { toggle() })
                            Text(library.name, style = MaterialTheme.typography.body1)
                        }
                    }
                }
                // Disabled while nothing is ticked; the three calls run in this order, so the
                // cards are saved before onResult and onFinish run.
                PrimaryButton(text = stringResource(R.string.continue_label), enabled = selected.value.isNotEmpty(), onClick = {
                    saveSelectedCards(selected.value)
                    onResult(selected.value.isNotEmpty())
                    onFinish()
                })
            }
            TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
        }
    }
}
