package app.metadata

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.SearchField

/**
 * The book page's metadata (written from its caller, the first commit's ElriDexScreen): publisher,
 * genres, narrators, translators, language, target age range and ISBN, each under its field's name; a searchable one
 * tapped reports its field and value to [onMetadataClick].
 */
@Composable
fun BookMetadata(book: Book, onMetadataClick: (String, String) -> Unit) {
    val rows = listOf(SearchField.Publisher to listOf(book.publisher), SearchField.Genre to book.genre.orEmpty(),
        SearchField.Narrator to book.audioBookNarrator, SearchField.Translator to book.translator)
    Column {
        rows.forEach { (field, values) ->
            values.filter { it.isNotEmpty() }.forEach { value ->
                MetadataRow(field.value, value, Modifier.clickable { onMetadataClick(field.value, value) })
            }
        }
        book.language?.let { MetadataRow("language", it, Modifier) }
        // The target ages (numbers, or their texts from the search service) as a range.
        (book.targetAges as List<*>).mapNotNull { it.toString().toIntOrNull() }.takeIf { it.isNotEmpty() }
            ?.let { MetadataRow("age", if (it.min() == it.max()) "${it.min()}" else "${it.min()}-${it.max()}", Modifier) }
        MetadataRow(SearchField.Isbn.value, book.materialId, Modifier)
    }
}

@Composable
private fun MetadataRow(field: String, value: String, modifier: Modifier) {
    Row(modifier = modifier.padding(vertical = 2.dp)) {
        Text(text = "$field: ", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.body2)
        Text(text = value, style = MaterialTheme.typography.body2)
    }
}
