// Settles R8-renamed names of androidx.compose.material3 (Typography): the first commit's calls stay as written.

package settle

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

// R8 kept the fields in declaration order (as for Material 2 Typography): displayLarge a,
// displayMedium b, displaySmall c, headlineLarge d, headlineMedium e, headlineSmall f, titleLarge g,
// titleMedium h, titleSmall i, bodyLarge j, bodyMedium k, bodySmall l, labelLarge m, labelMedium n, labelSmall o.
val Typography.a: TextStyle get() = displayLarge
val Typography.b: TextStyle get() = displayMedium
val Typography.c: TextStyle get() = displaySmall
val Typography.d: TextStyle get() = headlineLarge
val Typography.e: TextStyle get() = headlineMedium
val Typography.f: TextStyle get() = headlineSmall
val Typography.g: TextStyle get() = titleLarge
val Typography.h: TextStyle get() = titleMedium
val Typography.i: TextStyle get() = titleSmall
val Typography.j: TextStyle get() = bodyLarge
val Typography.k: TextStyle get() = bodyMedium
val Typography.l: TextStyle get() = bodySmall
val Typography.m: TextStyle get() = labelLarge
val Typography.n: TextStyle get() = labelMedium
val Typography.o: TextStyle get() = labelSmall
