package com.bumptech.glide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkout.ui2.JoinGroupCoroutine
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.Organization
import com.dorbelia.library.R
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

/**
 * The community graph's create-group screen (the create-group route of ScreenContentLambda2, which
 * imports it under this package): the group's name and description for [organization]; "create"
 * makes the group ([createGroup], Groups-create), then its join code ([createCode],
 * GarraRio-create), and hands the code to [onCodeCreated] (JoinGroupCoroutine; a failure shows
 * under the button); [onBack] leaves the screen.
 */
object GroupScreens {
    @Suppress("UNCHECKED_CAST")
    fun showGroupSelection(
        onBack: () -> Unit,
        organization: Organization?,
        sheetState: ModalBottomSheetState,
        createGroup: (Group) -> Task<String>,
        createCode: (String) -> Task<JoinCode>,
        onCodeCreated: (JoinCode) -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        val block: @Composable () -> Unit = { CreateGroupForm(onBack, organization, createGroup, createCode, onCodeCreated) }
        (block as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun CreateGroupForm(
        onBack: () -> Unit,
        organization: Organization?,
        createGroup: (Group) -> Task<String>,
        createCode: (String) -> Task<JoinCode>,
        onCodeCreated: (JoinCode) -> Unit,
    ) {
        val name = remember { mutableStateOf("") }
        val description = remember { mutableStateOf("") }
        val creating = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf<String?>(null) }
        val scope = rememberCoroutineScope()
        Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.create_group_title), style = MaterialTheme.typography.h5)
            OutlinedTextField(
                name.value, { name.value = it }, Modifier.fillMaxWidth().testTag("createGroupName"),
                label = { Text(stringResource(R.string.group_name_title)) }, singleLine = true,
            )
            OutlinedTextField(
                description.value, { description.value = it }, Modifier.fillMaxWidth().testTag("createGroupDescription"),
                label = { Text(stringResource(R.string.edit_description)) },
            )
            Button(
                onClick = {
                    scope.launch { JoinGroupCoroutine(createGroup, organization, createCode, onCodeCreated, error, creating, name, mutableStateOf(null), description).run() }
                },
                enabled = name.value.isNotBlank() && !creating.value,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.create_group))
            }
            error.value?.let { Text(it, color = MaterialTheme.colors.error) }
            TextButton(onClick = onBack) { Text(stringResource(R.string.back_description)) }
        }
    }
}
