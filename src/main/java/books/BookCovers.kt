package books

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.common.CoverProgressBar
import app.common.MaterialCard
import com.dorbelia.core.models.BookType

/**
 * The book cover card under the name BookItemContent calls: [MaterialCard] of the book [title] (its
 * material id) titled [author], sized in dp; [onClick] is the card's cover-URL getter.
 */
@Composable
fun CoverImagePlaceholder(
    modifier: Modifier,
    title: String,
    author: String,
    bookType: BookType,
    width: Dp,
    height: Dp,
    shape: CornerBasedShape,
    onClick: (Any?) -> Unit,
) = MaterialCard(
    modifier = modifier,
    materialId = title,
    materialTitle = author,
    materialType = bookType,
    width = width.value,
    height = height.value,
    shape = shape,
    getCoverUrl = onClick,
)

/** The cover's progress bar ([CoverProgressBar]) under the name BookItemContent calls. */
@Composable
fun BookProgressBar(modifier: Modifier, progress: Float) = CoverProgressBar(modifier, progress)
