package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.groupstats.BookTypeCountsContent

/**
 * A settings option that shows the counts it is given (audiobooks, paper books, e-books and
 * members) through the first commit's [BookTypeCountsContent]; tapping it calls [onClick] while [enabled].
 */
@Composable
fun SettingsOption(
    audiobookCount: Int,
    evmeRiaCount: Int,
    ebookCount: Int,
    memberCount: Int,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(vertical = 8.dp)) {
        BookTypeCountsContent(audiobookCount, evmeRiaCount, ebookCount, memberCount)
    }
}
