package app.elridex

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorbelia.core.models.MyListBook
import com.dorbelia.library.R

/**
 * The book page's my-list button icon (written from its caller, the first commit's ElriDexScreen):
 * a check while the book is on the user's list, otherwise the add icon of the shelves' my-list
 * toggle, described by what the button stands for.
 */
@Composable
fun MyListIcon(myListBook: MyListBook?, isInMyList: Boolean) {
    val onList = isInMyList && myListBook != null
    Icon(
        painter = painterResource(if (onList) R.drawable.checkmark else R.drawable.ic_add),
        contentDescription = stringResource(if (onList) R.string.on_my_list else R.string.add_to_my_list),
        tint = MaterialTheme.colors.primary,
    )
}
