/*
 * Draws a centred row of small circular page dots for a PagerState, marking the page it currently
 * shows. It reads pageCount and currentPage during composition, so the dots recolour as the pager
 * moves.
 */
package app.signup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The sign-up's progress band (SignUpContentLambda's bottom fifth): one dot per page of
 * [pagerState], the current page's dot in the primary colour, [height] tall and [spacing] wide
 * apart at most.
 */
@Composable
fun LoadingSpinner(pagerState: PagerState, height: Dp, spacing: Dp) {
    // The row fills the width at a fixed height, centring the dots both ways.
    Row(
        modifier = Modifier.fillMaxWidth().height(height),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One dot per page; a pager with zero pages leaves an empty band of the given height.
        for (page in 0 until pagerState.pageCount) {
            val color = if (page == pagerState.currentPage) MaterialTheme.colors.primary
            else MaterialTheme.colors.onSurface.copy(alpha = 0.2f)
            // Each dot is 8dp with horizontal padding of spacing capped at 4dp a side, so spacing
            // 10dp still leaves neighbouring dots 8dp apart.
            Box(
                Modifier
                    .padding(horizontal = minOf(spacing, 4.dp))
                    .size(8.dp)
                    .background(color, CircleShape)
            )
        }
    }
}
