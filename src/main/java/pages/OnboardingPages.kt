package pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.invokeComposable

/**
 * The onboarding pager's intro pages as compiled Compose calls them (PagerItemContent), written from
 * that call: each takes the page's height; the items page lists its items.
 */
object OnboardingPages {
    /** The first page: a page of [pageHeight] (dp). */
    fun FirstPage(pageHeight: Float, composer: Composer, changed: Int) =
        invokeComposable(composer, 0) {
            Spacer(Modifier.fillMaxWidth().height(pageHeight.dp))
        }

    /** The items page: each of [items] as a text line, in a page of [pageHeight] (dp); [padding] (dp) defaults to 0 (bit 1 of [defaults]). */
    fun ItemsPage(padding: Float, items: List<*>, pageHeight: Float, composer: Composer, changed: Int, defaults: Int) =
        invokeComposable(composer, 0) {
            val start = if (defaults and 1 != 0) 0f else padding
            Column(Modifier.fillMaxWidth().height(pageHeight.dp).padding(horizontal = start.dp)) {
                for (item in items) Text(item.toString())
            }
        }

    /** The last page: a page of [pageHeight] (dp). */
    fun LastPage(pageHeight: Float, composer: Composer, changed: Int) =
        invokeComposable(composer, 0) {
            Spacer(Modifier.fillMaxWidth().height(pageHeight.dp))
        }
}
