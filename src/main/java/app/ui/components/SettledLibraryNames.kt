package app.ui.components

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

// R8-renamed library names that files of app.ui.components call (see build/obfuscated-names.tsv).

/** zc.a_2.Y(modifier): a one-argument Modifier factory of the header row; read as statusBarsPadding. */
fun zc.a_2.Y(modifier: Modifier): Modifier = modifier.statusBarsPadding()

/** FontWeight.f: the companion's sixth getter in declaration order (W100..W600), i.e. W600 = SemiBold. */
val FontWeight.Companion.f: FontWeight get() = SemiBold

/**
 * Colors.i (Material 2): the getter after secondary (h) in R8's order (see y0/e0_2.kt), i.e.
 * secondaryVariant, as a Color.
 */
fun androidx.compose.material.Colors.i(): androidx.compose.ui.graphics.Color = secondaryVariant
