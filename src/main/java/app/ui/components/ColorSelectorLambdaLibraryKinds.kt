package app.ui.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

// Kind 1 of ColorSelectorLambda (app/ui/components/ColorSelectorLambda.kt), split off from it with its
// body as the first commit has it: Material's own sheet state internals (ModalBottomSheetState.a,
// y0.s1_2), which no name settles.
@OptIn(ExperimentalMaterialApi::class)
class ColorSelectorLambdaLibraryKinds(
    val state: ModalBottomSheetState,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> ModalBottomSheetState.a(state).T(y0.s1_2.b)
        else -> Unit
    }
}
