package app.elridex

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.CoverSize
import com.dorbelia.library.R
import com.dorbelia.library.about_book.ElriDexFragment

/**
 * The book page's preview button (written from its caller, the first commit's ElriDexScreen): opens
 * the large cover of [book], from the page's view model, in the device's viewer.
 */
fun openPreview(context: Context, book: Book?) {
    val page = ((context as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
        ?.childFragmentManager?.primaryNavigationFragment as? ElriDexFragment
    if (book == null || page == null) return
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(page.viewModel.coverUtil.buildCoverUrl(book.materialId, CoverSize.Large))))
}

/** The preview button's icon: an open eye. */
@Composable
fun PreviewIcon() {
    Icon(painter = painterResource(R.drawable.ic_eye_open), contentDescription = null, tint = MaterialTheme.colors.primary)
}
