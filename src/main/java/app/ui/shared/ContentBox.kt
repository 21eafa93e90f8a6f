package app.ui.shared

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The leaderboard's member-count box, written from its call: its content (LoadingItemsContent kind 7) reads the box's width. */
@Composable
fun ContentBox(modifier: Modifier, content: @Composable BoxWithConstraintsScope.() -> Unit) =
    BoxWithConstraints(modifier, content = content)
