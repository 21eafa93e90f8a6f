/*
 * Holds the search scaffold's two fixed composable slots, built once: a list icon labelled with
 * the filters string, and an empty body.
 */
package app.search.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R

/** The search scaffold's fixed slots (SearchFilterContent): the filter button's icon and the overlay's empty content. */
object SearchScreenSingletons {
    private val filterIconContent: @Composable () -> Unit = { Icon(Icons.Filled.List, stringResource(R.string.library_filters)) }
    private val scrimBody: @Composable () -> Unit = {}

    /**
     * Cast to the compiled (Composer, Int) shape so callers can invoke the slot directly with a
     * composer and change flags.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val filterIcon = filterIconContent as (Composer, Int) -> Unit

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val scrimContent = scrimBody as (Composer, Int) -> Unit
}
