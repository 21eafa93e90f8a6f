package icons

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dorbelia.library.R

/** The top bar's icon buttons' contents: back, and add to a class shelf. */
object TopBarIcons {
    val back: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_back), contentDescription = null) }
    val addToShelf: @Composable () -> Unit = { Icon(painterResource(R.drawable.ic_add), contentDescription = null) }
}
