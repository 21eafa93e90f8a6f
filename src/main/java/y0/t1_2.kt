// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package y0

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

/** ModalBottomSheetState.getCurrentValue() */
fun ModalBottomSheetState.c(): ModalBottomSheetValue = currentValue

/** ModalBottomSheetState.hide(Continuation) */
@OptIn(ExperimentalMaterialApi::class)
suspend fun ModalBottomSheetState.e() = hide()

/** ModalBottomSheetState.isVisible() */
fun ModalBottomSheetState.f(): Boolean = isVisible

/** ModalBottomSheetState.show(Continuation) */
suspend fun ModalBottomSheetState.g() = show()
