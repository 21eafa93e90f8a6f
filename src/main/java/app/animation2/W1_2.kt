// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package app.animation2

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState

val SnackbarHostState.b: SnackbarData? get() = currentSnackbarData
