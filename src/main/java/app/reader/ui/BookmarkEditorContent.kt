/*
 * Renders the bookmark editor panel: a row of color swatches with a close button, the quoted page
 * label or selection text, a note field, a progress line, and delete and save buttons. Color and
 * note live in MutableState objects owned by the caller. Swatch clicks and typing write into those
 * objects directly, and the caller reads them back. Save hands the note's value at click time to
 * onSubmit together with selectedBookmark. Delete depends on isFavorite, and the save button's
 * enabled flag and icon depend on isEnabledState.
 */
package app.reader.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.BookmarkColor
import com.dorbelia.core.models.BookmarkV2
import parsing.ResourceMetadataParser
import kotlinx.coroutines.CoroutineScope
import app.reader.ReaderViewState
import app.theme.Dimens
import com.dorbelia.library.R

/**
 * The state parameters are read during composition, so a change from outside, such as
 * isEnabledState turning true, recomposes the panel. Both callbacks get selectedBookmark, never
 * bookmark.
 */
@Composable
fun BookmarkEditorContent(
    onDismiss: () -> Unit,
    selectedColorState: MutableState<BookmarkColor>,
    bookmark: BookmarkV2,
    uiState: ReaderViewState,
    progressPercent: Int,
    selectedBookmark: BookmarkV2,
    noteState: MutableState<String>,
    isFavorite: Boolean,
    onDelete: (BookmarkV2) -> Unit,
    isEnabledState: State<Boolean>,
    isSelectedState: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    onSubmit: (String, BookmarkV2) -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 15.dp)
    ) {
        // The Box stacks the swatch column and the close button in one area, so the button sits
        // over the header's top-right corner instead of taking its own row.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.general_rich_text_editor_label_title) + ":",
                    color = MaterialTheme.colors.primaryVariant,
                    style = MaterialTheme.typography.body2
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 13.dp, bottom = 20.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // One swatch is drawn per BookmarkColor entry, in declaration order. Clicking
                    // a swatch stores its color in selectedColorState, which recomposes this row
                    // with the new selection.
                    for (color in BookmarkColor.values()) {

                        // The state holds a non-null enum value, so exactly one swatch in the loop
                        // gets true here.
                        val isSelected = color == selectedColorState.value
                        // Padding comes before clickable in the modifier chain, so the spacing
                        // around each swatch lies outside its click target.
                        com.bumptech.glide.d_2.g(
                            color,
                            Modifier
                                .padding(horizontal = Dimens.itemSpacing)
                                .clickable { selectedColorState.value = color },
                            isSelected
                        )
                    }
                }
            }
            // Closing only calls onDismiss. The chosen color and typed note stay in their states
            // for whoever owns them.
            IconButton(
                onClick = { onDismiss() },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 20.dp)
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        Divider(color = MaterialTheme.colors.primaryVariant)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
        ) {
            // A bookmark without an id is new and shows the current page label instead of its selection
            Text(
                text = if (bookmark.id.isEmpty()) {
                    "\"${uiState.currentPageLabel}\""
                } else {
                    // The branch depends only on bookmark's id, but the text of an existing
                    // bookmark comes from selectedBookmark. Long selections are cut to two lines
                    // with an ellipsis.
                    selectedBookmark.selectionText
                },
                modifier = Modifier.padding(top = 10.dp),
                color = MaterialTheme.colors.primaryVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.h6
            )
            // Reading the value here subscribes this composable to noteState. Each keystroke
            // written by onValueChange then recomposes the field with the new text.
            val currentNote = noteState.value
            // The zero-width transparent border and the transparent indicator colors remove the
            // usual underline, so the field blends into the panel. The placeholder reuses the
            // title label.
            TextField(
                value = currentNote,
                onValueChange = { noteState.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .border(BorderStroke(0.dp, Color.Transparent), RoundedCornerShape(0.dp)),
                textStyle = MaterialTheme.typography.h4,
                placeholder = {
                    Text(text = stringResource(R.string.general_rich_text_editor_label_title))
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = MaterialTheme.colors.primaryVariant,
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
            // Any value up to 100, including 0 and negatives, shows the number, a space and the
            // label; for example, 42 becomes "42 " followed by the label. Anything above 100 gives
            // an empty string, so the text row stays in the layout but shows nothing.
            val displayPercent = if (progressPercent <= 100) {
                progressPercent.toString() + " ${stringResource(R.string.general_this_bookmark_is_at)}"
            } else ""
            Text(
                text = displayPercent,
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .align(Alignment.End),
                color = MaterialTheme.colors.primaryVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.body2
            )
        }
        Divider(color = MaterialTheme.colors.primaryVariant)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // The button stays disabled unless isFavorite is true.
            ResourceMetadataParser.TextActionButton(
                text = stringResource(R.string.reading_toolbar_remove_bookmark),
                color = MaterialTheme.colors.primary,
                onClick = { onDelete(selectedBookmark) },
                enabled = isFavorite
            )
            Spacer(modifier = Modifier.size(16.dp))
            // The check-circle icon appears only while saving is enabled, and a null icon while
            // disabled. onSubmit reads noteState.value when clicked, so it gets the latest typed
            // note.
            ResourceMetadataParser.ActionButton(
                text = stringResource(R.string.general_button_save),
                checked = isSelectedState.value,
                icon = if (isEnabledState.value) R.drawable.ic_checked_circle_24 else null,
                onClick = { onSubmit(noteState.value, selectedBookmark) },
                enabled = isEnabledState.value
            )
        }
    }
}
