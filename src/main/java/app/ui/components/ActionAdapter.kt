package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.JoinCode
import com.dorbelia.library.R
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

/** The composables the compiled screens call under ActionAdapter (only the ones built). */
object ActionAdapter {
    /**
     * The found code's preview (the join-code graph's preview route, ScreenContentLambda case 0),
     * written from its compiled call: the code's group and organization, and "Join group", which
     * applies the code through [applyCode] (GarraRio-apply) in [scope]; once joined, [navigate] goes on.
     * A failed apply shows on the route's message line (the view model's error). Cancel runs
     * [onDismiss]. The signed-in [profile] is named when given.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun joinCodeDialog(
        code: JoinCode,
        applyCode: (Any?) -> Any?,
        navigate: () -> Unit,
        onDismiss: () -> Unit,
        scope: CoroutineScope,
        profile: BaseProfile?,
        composer: Composer,
        changed: Int,
    ) {
        val block: @Composable () -> Unit = { JoinCodeDialog(code, applyCode, navigate, onDismiss, scope, profile) }
        (block as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun JoinCodeDialog(
        code: JoinCode,
        applyCode: (Any?) -> Any?,
        navigate: () -> Unit,
        onDismiss: () -> Unit,
        scope: CoroutineScope,
        profile: BaseProfile?,
    ) {
        val joining = remember { mutableStateOf(false) }
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(code.groupName, style = MaterialTheme.typography.h6)
            code.orgName?.let { Text(it) }
            profile?.let { Text(it.displayName) }
            Button(enabled = !joining.value, onClick = {
                joining.value = true
                scope.launch {
                    val joined = try {
                        (applyCode(code.id) as Single<*>).await() == true
                    } catch (e: Exception) {
                        false
                    }
                    joining.value = false
                    if (joined) navigate()
                }
            }) { Text(stringResource(R.string.join_group)) }
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        }
    }
}
