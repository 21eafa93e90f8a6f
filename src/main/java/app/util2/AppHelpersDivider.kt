package app.util2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.widgets.Dividers

/**
 * The list divider under the name the country and voice pickers call it by (their divider between
 * rows): see [Dividers.divider].
 */
fun AppHelpers.Companion.SearchField(modifier: Modifier?, color: Long, composer: Composer, changed: Int, defaults: Int) =
    Dividers.divider(modifier, color, composer, changed, defaults)
