package common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.ui.components.invokeComposable
import app.ui.text.StringLookup
import org.joda.time.Interval

/** Drawable resources under the names the bookshelf and player screens use (see [StringLookup]), and the member stats list's sections. */
object SharedComposables {
    /** The drawable with this resource id: see [StringLookup.painterResource]. */
    @JvmStatic
    fun painterResource(id: Int, composer: Composer): Painter = StringLookup.painterResource(id, composer)

    /** The member's [stars], a star icon before them; [selected] and [defaults] are the compiled call's. */
    fun StarProgress(stars: Int, selected: Int, defaults: Int, composer: Composer) = invokeComposable(composer, 0) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Star, contentDescription = null)
            Text(stars.toString())
        }
    }

    /** The community feed's [entries], one line each; [interval] is the community settings' period. */
    fun CommunityFeed(entries: List<*>, interval: Interval?, composer: Composer, changed: Int) = invokeComposable(composer, 0) {
        Column(Modifier.fillMaxWidth()) {
            entries.forEach { Text(it.toString()) }
        }
    }

    /**
     * The [current] page (shown from 1) between a previous and a next button; each calls
     * [onPageChange] with the new page and true (a change is pending).
     */
    @Suppress("UNCHECKED_CAST")
    fun PageIndicator(current: Int, onPageChange: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int) =
        invokeComposable(composer, 0) {
            val change = onPageChange as (Any?, Any?) -> Any?
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { change(current - 1, true) }, enabled = current > 0) {
                    Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = null)
                }
                Text((current + 1).toString())
                IconButton(onClick = { change(current + 1, true) }) { Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null) }
            }
        }
}
