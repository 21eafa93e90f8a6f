package app.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.theme.AppColors
import coil.compose.rememberAsyncImagePainter as rememberCoverPainter
import themes.ThemePreferences

fun Modifier.withZIndex(zIndex: Float): Modifier = zIndex(zIndex)

@Composable
fun CollectionPoster(
    modifier: Modifier = Modifier,
    width: Float,
    collectionTitle: String,
    posterImage: String,
    getCoverUrl: (String) -> Any?,
    isLoading: Boolean = false,
    showTitle: Boolean = true,
    fontSize: TextUnit = 24.sp
) {
    // Null until the theme store emits, and the title uses AppColors.primary meanwhile.
    val themeData = ThemePreferences.themeFlow(LocalContext.current).collectAsState(initial = null)
    val painter = rememberCoverPainter(getCoverUrl(posterImage))
    Column(
        modifier = modifier.widthIn(max = width.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An Int corner size is a percentage, so 100 makes the poster round. requiredSize keeps
        // the width even when the parent offers less.
        Surface(
            modifier = Modifier.requiredSize(width.dp),
            shape = RoundedCornerShape(100),
            elevation = 10.dp
        ) {
            if (isLoading) {
                Box(Modifier.requiredSize(width.dp).shimmerBackground())
            } else {
                Image(
                    painter = painter,
                    contentDescription = collectionTitle,
                    modifier = Modifier.requiredSize(width.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
        if (showTitle) {
            val value = themeData.value
            Text(
                text = collectionTitle,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .widthIn(max = width.dp)
                    .withZIndex(100.0f),
                color = value?.primaryColor ?: AppColors.primary,
                fontSize = fontSize,
                textAlign = TextAlign.Center,
                maxLines = 3,
                style = MaterialTheme.typography.h2
            )
        }
    }
}
