/*
 * Runs a book search load each time it is invoked with a readiness flag, handing its search
 * wrapper, states and counter to loadBookSearch along with the fixed value 20.
 */
package app.reader.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dorbelia.library.telnetro.SearchWrapper
import kotlin.jvm.internal.Ref

class ReaderSearchLoader(
    val searchWrapper: SearchWrapper,
    val searchWrapperRef: MutableState<*>,
    val readerState: MutableState<*>,
    val intRef: Ref.IntRef,
    val isBusyState: MutableState<*>,
    val resultsState: MutableState<*>,
    val observedState: State<*>,
    val stateRef: MutableState<*>
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isReady: Boolean) {
        // Arguments go by position, and most are MutableState<*>, so a swapped pair would still
        // compile.
        loadBookSearch(
            searchWrapper, 20, searchWrapperRef, readerState, intRef,
            isBusyState, resultsState, observedState, stateRef, isReady
        )
    }
}
