package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorbelia.library.R

/**
 * A settings option that shows the counts it is given (audiobooks, paper books, e-books and
 * members); tapping it calls [onClick] while [enabled].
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
        Text("${stringResource(R.string.audiobooks_label)}: $audiobookCount")
        Text("${stringResource(R.string.paper_books_label)}: $evmeRiaCount")
        Text("${stringResource(R.string.ebooks_label)}: $ebookCount")
        Text(stringResource(if (memberCount == 1) R.string.member_count_one else R.string.member_count_many, memberCount))
    }
}
