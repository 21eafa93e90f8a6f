package com.dorbelia.library

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.theme.ThemedContent

/**
 * The app theme (app.theme.ThemedContent) around MainActivity's Compose hosts. No screen in the
 * tree reads a reduced-motion setting, so reducedMotion is accepted as MainActivity passes it and
 * not acted on.
 */
@Composable
fun BbTheme(darkMode: Boolean, reducedMotion: Boolean, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    ThemedContent.ThemedContent(null, darkMode, content as (Composer, Int) -> Unit, currentComposer, 0)
}
