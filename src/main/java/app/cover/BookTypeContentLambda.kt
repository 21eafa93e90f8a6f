/*
 * Forwards every argument unchanged to BookTypeContent, adding no state or logic of its own.
 */
package app.cover

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorbelia.core.models.BookType

/** Renders [BookTypeContent] with the given arguments. */
@Composable
internal fun BookTypeContentLambda(
    modifier: Modifier,
    progressRatio: Float,
    readThrough: Float,
    bookType: BookType,
    duration: Long?,
    rating: Double?,
    color: Long,
    onAction: (Any?) -> Unit,
    onSecondaryAction: (Any?) -> Unit,
    label: String,
) {
    // Arguments are passed by position, so their order must match BookTypeContent's parameters, or
    // the paired Float and callback values would swap silently.
    BookTypeContent(
        modifier,
        progressRatio,
        readThrough,
        bookType,
        duration,
        rating,
        color,
        onAction,
        onSecondaryAction,
        label,
    )
}
