@file:Suppress("UNCHECKED_CAST")
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.main.MainActivityHandler
import app.screens.NavUiHelper

/**
 * The content NavUiContentRestart recomposes, in its plainest form: [text] as a heading when
 * [header] is set, then one row per entry of [values]; tapping a row hands that entry to
 * [appColor] (the activity's handler). [label] and [down] are passed along by the callers; the
 * plain column does not use them.
 */
fun NavUiHelper.Content(
    text: String,
    values: List<*>,
    appColor: MainActivityHandler,
    header: Boolean,
    label: Boolean,
    down: Boolean,
    composer: Composer,
    changed: Int,
) {
    val block: @Composable () -> Unit = {
        Column {
            if (header) Text(text)
            for (value in values) {
                Text(value.toString(), Modifier.clickable { appColor(value) })
            }
        }
    }
    (block as (Composer, Int) -> Unit).invoke(composer, 0)
}
