package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The inside of the community screen's ContentCard: the card's content with an inner padding that is
 * wider on large screens ([isWide]).
 */
@Composable
fun PaddedCardContent(isWide: Boolean, content: @Composable () -> Unit) {
    Box(Modifier.padding(if (isWide) 24.dp else 16.dp)) {
        content()
    }
}
