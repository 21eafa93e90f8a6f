package app.bookshelf.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens

/** The fixed items of the shelf rows (ShelfRowLambda adds them with LazyItems.item). */
object ShelfComposables {
    /** The leading item of a book row: the screen's horizontal padding before the first book. */
    val rowStart: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.width(Dimens.horizontalPadding)) }
}
