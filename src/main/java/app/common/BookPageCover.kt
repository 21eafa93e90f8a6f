package app.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.CoverSize
import com.dorbelia.library.about_book.ElriDexFragment

/**
 * The book page's cover (written from its caller, the first commit's ElriDexScreen): [book]'s large
 * cover, from the page's view model (the fragment's: the page is drawn in its book graph, whose
 * destinations have view-model stores of their own), [height] by [width]; [isLoading] holds true while it loads,
 * and a tap hands the book to [onClick].
 */
@Composable
fun BookCover(book: Book?, height: Dp, width: Dp, onClick: (Book) -> Unit, isLoading: MutableState<Boolean>) {
    val coverUtil = LocalView.current.findFragment<ElriDexFragment>().viewModel.coverUtil
    AsyncImage(
        model = book?.let { coverUtil.buildCoverUrl(it.materialId, CoverSize.Large) },
        contentDescription = book?.title,
        modifier = Modifier.size(width, height).clickable(enabled = book != null) { book?.let(onClick) },
        onState = { isLoading.value = it is AsyncImagePainter.State.Loading },
    )
}
