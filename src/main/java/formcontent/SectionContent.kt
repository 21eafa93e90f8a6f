/*
 * Composable pieces of the create-group form's description section: a toggle label with a chevron,
 * and a body with an editable description followed by a count line. Each edit in the body is
 * written straight back into the caller's description state, so that state holds the text. The
 * count comes from a separate state that the caller supplies.
 */
package formcontent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorbelia.library.R

/** The create-group form's description toggle: its label and the drop-down mark. */
@Composable
fun SectionToggleContent(expanded: MutableState<Boolean>) {
    Text(stringResource(R.string.edit_description))
    Icon(painterResource(R.drawable.ic_chevron_down), null)
}

/** The create-group form's description section: the [description] field, then its [count] in bold. */
@Composable
fun SectionContent(description: MutableState<String>, count: State<Any?>) {
    Column {
        // The field is controlled by description.value, so without this write-back typing would
        // not change the text; its height is fixed at 216 dp.
        OutlinedTextField(description.value, { description.value = it }, Modifier.fillMaxWidth().height(216.dp))
        Spacer(Modifier.height(14.dp))
        Text(
            buildAnnotatedString {
                append(stringResource(R.string.open_book_prefix))
                // count.value must be a Number and is truncated: 3.7 shows as " 3", and a null
                // value throws. The leading space separates the count from the prefix.
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(" " + (count.value as Number).toInt()) }
            },
            fontSize = 14.sp,
        )
    }
}
