package app.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.invokeComposable
import com.dorbelia.library.R

/** Shelf screen headers, as compiled Compose calls them (ShelfHeaderWrapper, ShelfHeaderContent). */
object ShelfHeaders {
    /**
     * The header that ShelfHeaderContent's mode 1 draws: the shelf icon beside the title ([title], else
     * the string [titleRes]) over the subtitle ([subtitle], else the string [subtitleRes], else empty),
     * and a close button in the top end corner calling [onBack].
     */
    fun ShelfHeader(
        onBack: () -> Unit,
        titleRes: Int,
        subtitleRes: Int?,
        title: String?,
        subtitle: String?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = invokeComposable(composer, 0) {
        Box {
            Row(Modifier.align(Alignment.CenterStart)) {
                Spacer(Modifier.width(10.dp))
                Image(painterResource(R.drawable.img_info), null, Modifier.size(70.dp).padding(top = 10.dp))
                Column(Modifier.padding(start = 10.dp, end = 60.dp)) {
                    Text(title ?: stringResource(titleRes), Modifier.padding(top = 20.dp), color = AppColors.contentColor, style = MaterialTheme.typography.h6)
                    val sub = subtitle ?: subtitleRes?.let { stringResource(it) } ?: ""
                    Text(sub, Modifier.padding(top = 8.dp, bottom = 16.dp), color = AppColors.contentColor, style = MaterialTheme.typography.body2)
                }
            }
            IconButton(onClick = onBack, modifier = Modifier.align(Alignment.TopEnd)) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}
