package app.login2

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier

/** zc.a_2.Z(modifier): a one-argument Modifier factory on a whole screen's root; read as systemBarsPadding. */
fun zc.a_2.Z(modifier: Modifier): Modifier = modifier.systemBarsPadding()
