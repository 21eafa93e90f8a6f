package com.dorbelia.library

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * The theme around MainActivity's Compose hosts. No screen in the tree reads a reduced-motion
 * setting, so reducedMotion is accepted as MainActivity passes it and not acted on.
 */
@Composable
fun BbTheme(darkMode: Boolean, reducedMotion: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(colors = if (darkMode) darkColors() else lightColors(), content = content)
}
