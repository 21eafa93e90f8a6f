package app.librarycard

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R

/** The composable lambdas ItemsScreenContent draws. */
object ItemsScreenComposables {
    /** The header's icon button content: the close icon (the button leaves the results). */
    private val closeIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_close_x), contentDescription = stringResource(R.string.close_label))
    }

    @Suppress("UNCHECKED_CAST")
    val iconContent: (Composer, Int) -> Unit = closeIcon as (Composer, Int) -> Unit
}
