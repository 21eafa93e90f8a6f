package app.ui.components

import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

suspend fun AwaitAndSetFlag(
    check: ((String) -> Task<Boolean>)?,
    key: String,
    result: MutableState<Boolean>
) {
    // With no check function, result keeps its previous value.
    if (check == null) return
    try {
        result.value = check(key).await()
    } catch (e: Throwable) {
        e.message
    }
}
