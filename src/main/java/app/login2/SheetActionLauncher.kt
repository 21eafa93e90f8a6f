package app.login2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A bottom sheet's close action, as the sheets' callers build it (kind 3: the checkout sheet's card,
 * on a Material 3 [SheetState]; 4: the library action sheet and 11: the terms sheet, on a
 * [ModalBottomSheetState]): the sheet's hide animation runs in [scope]. A compiled lambda, so
 * Serializable like the slots that hold it.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
class SheetActionLauncher private constructor(
    val scope: CoroutineScope,
    val sheetState: Any,
    val kind: Int,
) : Lambda<Unit>(0), () -> Unit {
    constructor(scope: CoroutineScope, sheetState: ModalBottomSheetState, kind: Int) : this(scope, sheetState as Any, kind)

    constructor(scope: CoroutineScope, sheetState: SheetState, kind: Int) : this(scope, sheetState as Any, kind)

    override fun invoke() {
        scope.launch {
            when (kind) {
                3 -> (sheetState as SheetState).hide()
                else -> (sheetState as ModalBottomSheetState).hide()
            }
        }
    }
}
