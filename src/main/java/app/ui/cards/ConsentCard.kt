package app.ui.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.components.invokeComposable
import com.dorbelia.core.models.BaseBook

/**
 * The member stats list's card: the [items] (the member's history books) by title, then the [paths],
 * [pending] and [invites] entries, one line each; tapping an item calls [onItemClick] (the book opener)
 * with its material id, tapping another entry with its text. [coverFor] is the view model's cover
 * address and [callbacks] the caller's book action, kept for the caller. As compiled Compose calls it.
 */
fun ConsentCard(
    coverFor: (String) -> Any?,
    onItemClick: (String) -> Unit,
    callbacks: (Any?) -> Any?,
    items: List<*>,
    paths: List<*>,
    pending: List<*>,
    invites: List<*>,
    composer: Composer,
    changed: Int,
) = invokeComposable(composer, 0) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth()) {
            items.forEach { item -> Text((item as BaseBook).title, Modifier.fillMaxWidth().clickable { onItemClick(item.materialId) }) }
            (paths + pending + invites).forEach { entry ->
                Text(entry.toString(), Modifier.fillMaxWidth().clickable { onItemClick(entry.toString()) })
            }
        }
    }
}
