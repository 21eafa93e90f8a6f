// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package app.animation2

import androidx.compose.material.BottomSheetState

suspend fun BottomSheetState.b() = collapse()
suspend fun BottomSheetState.c() = expand()
fun BottomSheetState.e(): Boolean = isExpanded
