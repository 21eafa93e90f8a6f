@file:OptIn(ExperimentalMaterialApi::class)

package app.checkout

import android.content.Context
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import app.downloads.removeEasyAccess
import com.dorbelia.core.models.BaseProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The swipe row's dismiss coroutine (the body downloadBook launches): the row is dismissed to the
 * start, then easy access is removed for the profile [onLaunch] holds, in a coroutine of its own.
 */
class DismissCoroutine(
    private val dismissState: DismissState,
    private val scope: CoroutineScope,
    private val context: Context,
    private val onLaunch: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        dismissState.animateTo(DismissValue.DismissedToStart)
        scope.launch { context.removeEasyAccess((onLaunch.value as BaseProfile).id) }
    }
}
