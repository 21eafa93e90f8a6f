package app.support

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/** Keeps a screen's content clear of the system bars. */
fun Modifier.applyScreenInsets(): Modifier = systemBarsPadding()
