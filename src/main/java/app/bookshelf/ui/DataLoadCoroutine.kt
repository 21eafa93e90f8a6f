package app.bookshelf.ui
import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

class DataLoadCoroutine(
    private val scope: BottomSheetScaffoldState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Everything this coroutine does is expand the scaffold's bottom sheet.
        scope.bottomSheetState.expand()
    }
}
