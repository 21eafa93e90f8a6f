package app.ui.components

import androidx.compose.material.ModalBottomSheetState
import com.dorbelia.core.models.Country
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body the country picker launches for a picked country: the sheet is hidden first, then
 * the picked country is handed to the callback. The continuation slot of the compiled form is unused.
 */
class CountrySelectionJob(
    private val sheetState: ModalBottomSheetState,
    private val onCountrySelected: (Country) -> Unit,
    private val country: Country,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        onCountrySelected(country)
    }
}
