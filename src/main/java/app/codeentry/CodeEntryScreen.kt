package app.codeentry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import app.downloads.Result
import app.ui.JoinCodeCoroutine
import com.dorbelia.core.models.JoinCode
import com.dorbelia.library.R
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The join-code entry screen (the join-code graph's first route, ScreenContent case 0), written from
 * its compiled call: a code field (filled with [code], a handed-in code id, which is looked up at
 * once), and OK, which looks the code up through [getCode] with the first commit's
 * JoinCodeCoroutine; a valid code goes to [onFound], an unknown or expired one shows the join-code
 * hint, a blocked retry its message. OK waits while [connected] is false. The lookup runs in [scope].
 */
object CodeEntryScreen {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun content(
        getCode: (String) -> Single<Result<JoinCode>>,
        onFound: (Any?) -> Any?,
        connected: Boolean?,
        scope: CoroutineScope?,
        code: String?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val block: @Composable () -> Unit = { CodeEntry(getCode, onFound, connected, scope, code ?: "") }
        (block as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun CodeEntry(
        getCode: (String) -> Single<Result<JoinCode>>,
        onFound: (Any?) -> Any?,
        connected: Boolean?,
        givenScope: CoroutineScope?,
        code: String,
    ) {
        val ownScope = rememberCoroutineScope()
        val scope = givenScope ?: ownScope
        val keyboard = LocalSoftwareKeyboardController.current
        val codeState = remember { mutableStateOf(code) }
        val expired = remember { mutableStateOf(false) }
        val failed = remember { mutableStateOf(false) }
        val invalid = remember { mutableStateOf(false) }
        val retryError = remember { mutableStateOf<String?>(null) }
        val loading = remember { mutableStateOf(false) }
        val lookUp: () -> Unit = {
            invalid.value = false
            expired.value = false
            failed.value = false
            retryError.value = null
            loading.value = true
            scope.launch {
                JoinCodeCoroutine({ getCode(it.trim()) }, keyboard, codeState, { onFound(it) },
                    expired, failed, invalid, retryError, loading).run()
            }
        }
        LaunchedEffect(code) { if (code.isNotBlank()) lookUp() }
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.enter_join_code), style = MaterialTheme.typography.h6)
            OutlinedTextField(
                value = codeState.value,
                onValueChange = { codeState.value = it; invalid.value = false; expired.value = false },
                singleLine = true,
            )
            TextButton(onClick = lookUp, enabled = codeState.value.isNotBlank() && !loading.value && connected != false) {
                Text(stringResource(android.R.string.ok))
            }
            if (invalid.value || expired.value) Text(stringResource(R.string.join_code_hint), color = MaterialTheme.colors.error)
            retryError.value?.let { Text(it, color = MaterialTheme.colors.error) }
        }
    }
}
