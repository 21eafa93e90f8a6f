package app.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.search.SearchFilter
import app.ui.components.invokeComposable

/** Bars and headers of the screens, as compiled Compose calls them. */
object ScreenViews {
    /**
     * The search header: a field editing the query held by [query], and the values chosen in the two
     * filters below it.
     */
    @Suppress("UNCHECKED_CAST")
    fun SearchHeader(query: MutableState<*>, first: SearchFilter, second: SearchFilter, composer: Composer, changed: Int) =
        invokeComposable(composer, 0) {
            val text = query as MutableState<Any?>
            Column(Modifier.fillMaxWidth()) {
                OutlinedTextField(text.value as? String ?: "", { text.value = it }, Modifier.fillMaxWidth())
                if (first.values.isNotEmpty()) Text(first.values.joinToString())
                if (second.values.isNotEmpty()) Text(second.values.joinToString())
            }
        }

    /** A screen's title bar: a back button calling [onBack] and the [title]. */
    fun TitleBar(title: String, onBack: () -> Unit, composer: Composer, changed: Int) = invokeComposable(composer, 0) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
            Text(title)
        }
    }

    /** A line of text under a title bar. */
    fun Subtitle(text: String, composer: Composer, changed: Int) = invokeComposable(composer, 0) { Text(text) }

    /** The toolbar's side action: an add button calling [onClick]; [wide] windows get the same button. */
    fun SideAction(onClick: () -> Unit, wide: Boolean, composer: Composer, changed: Int) = invokeComposable(composer, 0) {
        IconButton(onClick = onClick) { Icon(Icons.Filled.Add, contentDescription = null) }
    }
}
