package com.dorbelia.library.join_codes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import app.garrario.GarraRioViewModel
import app.ui.JoinCodeCoroutine
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import com.dorbelia.library.R
import kotlinx.coroutines.launch

/**
 * The join-code screen of [GarraRioFragment]. A code ([codeValue] when the fragment got one) is
 * looked up (GarraRio-find_valid); a valid one (or one handed in) shows with its group, and joining goes through
 * [selectOrganization] with the code's organization (GarraRio-apply). An unknown or expired code
 * shows the join-code hint, a failed call its own message. For a group handed to the fragment
 * (a teacher's), a join code can be created (GarraRio-create) and is shown. Joining ends in
 * [onNavigateBack].
 */
@Composable
fun GarraRioScreen(
    codeValue: String,
    selectOrganization: (String?, JoinCode) -> Unit,
    onNavigateBack: () -> Unit,
) {
    val fragment = LocalView.current.findFragment<GarraRioFragment>()
    // The same instance and key as the fragment's own viewModels delegate.
    val viewModel = remember(fragment) { ViewModelProvider(fragment, fragment.viewModelFactory)[GarraRioViewModel::class.java] }
    val scope = rememberCoroutineScope()
    val codeState = remember { mutableStateOf(codeValue) }
    var code by codeState
    val invalidState = remember { mutableStateOf(false) }
    var invalid by invalidState
    val expired = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    val retryError = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(false) }
    val keyboard = LocalSoftwareKeyboardController.current
    var created by remember { mutableStateOf<JoinCode?>(null) }
    val found = viewModel.joinedSubject.subscribeAsState(initial = null).value as? JoinCode
    val group = viewModel.actionSubject.subscribeAsState(initial = null).value as? Group
    val error by viewModel.errorSubject.subscribeAsState(initial = "")
    val applied by viewModel.appliedSubject.subscribeAsState(initial = false)

    // The code in codeState is looked up by the first commit's JoinCodeCoroutine: an unknown code
    // sets invalid, an expired one expired, a blocked retry its message; other errors reach
    // errorSubject through findCode.
    val lookUp: () -> Unit = {
        invalid = false
        expired.value = false
        retryError.value = null
        viewModel.errorSubject.onNext("")
        loading.value = true
        scope.launch {
            JoinCodeCoroutine({ viewModel.findCode(it.trim()) }, keyboard, codeState, { viewModel.joinedSubject.onNext(it) },
                expired, failed, invalidState, retryError, loading).run()
        }
    }
    LaunchedEffect(codeValue) { if (codeValue.isNotBlank()) lookUp() }
    LaunchedEffect(applied) { if (applied) onNavigateBack() }

    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (group != null) {
            Text(group.name, style = MaterialTheme.typography.h6)
            Button(onClick = {
                scope.launch {
                    try {
                        created = viewModel.createCode(group.id)
                    } catch (e: Exception) {
                        viewModel.errorSubject.onNext(e.message ?: "")
                    }
                }
            }) { Text(stringResource(R.string.generate_code)) }
            created?.let { Text(it.id, style = MaterialTheme.typography.h4) }
        }
        Text(stringResource(R.string.enter_join_code), style = MaterialTheme.typography.h6)
        OutlinedTextField(value = code, onValueChange = { code = it; invalid = false }, singleLine = true)
        TextButton(onClick = lookUp, enabled = code.isNotBlank()) { Text(stringResource(android.R.string.ok)) }
        if (invalid || expired.value) Text(stringResource(R.string.join_code_hint), color = MaterialTheme.colors.error)
        retryError.value?.let { Text(it, color = MaterialTheme.colors.error) }
        if (error.isNotEmpty()) Text(error, color = MaterialTheme.colors.error)
        if (found != null && !invalid && !expired.value) {
            // The code itself: a teacher's invite hands the group's code in as "join_code".
            Text(found.id, style = MaterialTheme.typography.h4)
            Text(found.groupName, style = MaterialTheme.typography.h6)
            found.orgName?.let { Text(it) }
            Button(onClick = { selectOrganization(found.orgId, found) }) { Text(stringResource(R.string.join_group)) }
        }
    }
}
