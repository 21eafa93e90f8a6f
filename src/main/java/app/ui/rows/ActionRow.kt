package app.ui.rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable

/**
 * A settings row as its restart lambda (app.ui.components.ActionRowLambda) calls it, in its
 * plainest form: the title [titleRes] and the [text] beside it, marked while [selected]; a tap on
 * the row calls [onAction] while [enabled]. [valueRes] is handed on by the callers; this plain row
 * does not use it.
 */
fun ActionRow(
    modifier: Modifier,
    titleRes: Int,
    text: String,
    valueRes: Int,
    enabled: Boolean,
    onAction: () -> Unit,
    selected: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = invokeComposable(composer, 0) {
    Row(modifier.fillMaxWidth().clickable(enabled = enabled) { onAction() }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(titleRes), Modifier.weight(1f))
        Text(text, Modifier.padding(horizontal = 8.dp))
        RadioButton(selected = selected, onClick = onAction, enabled = enabled)
    }
}

/** Runs [content] as the compiled lambda it is, with the caller's [composer]. */
private fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
