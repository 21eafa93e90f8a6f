package app.sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.invokeComposable

/** A bottom sheet's body, as compiled Compose calls it. */
object SheetContent {
    /**
     * The sheet's [title] over a text field; confirming hands the text to [onResult] and closes the
     * sheet with [close].
     */
    fun content(title: String?, onResult: (Any?) -> Unit, close: () -> Unit, composer: Composer, changed: Int) =
        invokeComposable(composer, 0) {
            var text by remember { mutableStateOf("") }
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                if (title != null) Text(title)
                OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth())
                Button(onClick = { onResult(text); close() }) { Text(stringResource(android.R.string.ok)) }
            }
        }
}
