package app.bookshelf.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R

/** MainActivity's splash content (MainContentSplash shows it while the activity loads): the app's logo mark. */
@Composable
fun SplashLogoContent(activity: MainActivity) {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Image(painterResource(R.drawable.img_logo_mark), contentDescription = null)
    }
}
