// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package app.animation2

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.SnackbarHostState

val BottomSheetScaffoldState.a: BottomSheetState get() = bottomSheetState
val BottomSheetScaffoldState.b: SnackbarHostState get() = snackbarHostState
