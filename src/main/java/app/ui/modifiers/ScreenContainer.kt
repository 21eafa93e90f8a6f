package app.ui.modifiers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/** The container of a whole screen (BookDetailScreen's NavHost box): it fills the space it is given. */
fun Modifier.screenContainer(): Modifier = this.fillMaxSize()
