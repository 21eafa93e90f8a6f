@file:Suppress("UNCHECKED_CAST")
package app.ui.loans

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.shared.UiComposables
import app.util2.AppHelpers
import com.dorbelia.core.models.BaseBook
import com.dorbelia.core.models.BaseProfile
import org.joda.time.DateTime
import org.joda.time.Instant
import java.text.DateFormat

/**
 * ListItemContent kind 1: one group of books, a column of their titles; tapping one calls [actions]
 * with it. ([profile], [showLix], [values] and [otherActions] are what the row is given; the
 * plain column uses none of them.)
 */
fun AppHelpers.Companion.PlayerBottomSheet(
    group: List<*>,
    profile: BaseProfile,
    showLix: Boolean,
    values: Map<*, *>,
    actions: (Any?) -> Any?,
    otherActions: (Any?) -> Any?,
    composer: Composer,
    changed: Int,
) {
    val block: @Composable () -> Unit = {
        Column {
            for (item in group) {
                Text((item as? BaseBook)?.title ?: item.toString(), Modifier.clickable { actions(item) })
            }
        }
    }
    (block as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** A history book's added date as the card's subtitle text (ListItemContent kind 3). */
fun UiComposables.flipUvVertically(date: DateTime, composer: Composer): String =
    DateFormat.getDateInstance().format(date.toDate())

/** R8-renamed org.joda.time.Instant.f() (medium confidence): toDateTime(), the date a history card shows. */
internal fun Instant.f(): DateTime = toDateTime()
