package app.bookcase

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorbelia.library.R

/** The bookcase screens' fixed composable pieces, in the compiled (Composer, Int) form. */
object BookcaseComposableSingletons {
    private val openedCountIconBody: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_books_stat), contentDescription = null, modifier = Modifier.padding(end = 4.dp).size(16.dp))
    }

    /** The icon before an opened book's opened count. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val openedCountIcon: Function2<Composer, Int, Unit> = openedCountIconBody as (Composer, Int) -> Unit
}
