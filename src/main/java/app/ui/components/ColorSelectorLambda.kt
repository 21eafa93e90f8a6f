package app.ui.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class)
class ColorSelectorLambda(
    val state: ModalBottomSheetState,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Once the sheet has settled, a visible sheet gives Color.White with 8.dp and a hidden one
        // gives Color.Transparent with 0.dp.
        0 -> if (state.currentValue == state.targetValue) {
            if (state.isVisible) Pair(Color.White, 8.dp) else Pair(Color.Transparent, 0.dp)
        } else {
            // While the sheet is moving, 8.dp is kept; moving toward Hidden lowers the alpha to
            // 0.9.
            when (state.targetValue) {
                ModalBottomSheetValue.Hidden -> Pair(Color.White.copy(alpha = 0.9f), 8.dp)
                else -> Pair(Color.White, 8.dp)
            }
        }
        // Kind 1 (Material's sheet state internals, which no name settles) is in ColorSelectorLambdaLibraryKinds.
        else -> Unit
    }
}
