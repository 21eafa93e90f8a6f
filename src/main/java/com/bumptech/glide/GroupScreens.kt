package com.bumptech.glide

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.checkout.ui2.OrganizationPickerContent
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.Organization
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch
import com.dorbelia.library.R

/**
 * The community graph's create-group screen (the create-group route of ScreenContentLambda2, which
 * imports it under this package): the first commit's form ([OrganizationPickerContent]: the group's
 * name, class level, description, for [organization]) over its level sheet (a sheet state of its own: the
 * community route's layout holds [sheetState], and two layouts can't share one while the routes cross-fade); "create"
 * makes the group ([createGroup], Groups-create), then its join code ([createCode], GarraRio-create),
 * and hands the code to [onCodeCreated] (JoinGroupCoroutine; a failure shows at the bottom); the
 * close button ([onBack]) leaves the screen.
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

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun CreateGroupForm(
        onBack: () -> Unit,
        organization: Organization?,
        createGroup: (Group) -> Task<String>,
        createCode: (String) -> Task<JoinCode>,
        onCodeCreated: (JoinCode) -> Unit,
    ) {
        val name = remember { mutableStateOf("") }
        val level = remember { mutableStateOf<Int?>(null) }
        val showDescription = remember { mutableStateOf(false) }
        val description = remember { mutableStateOf("") }
        val descriptionLength = remember { derivedStateOf<Any?> { description.value.length } }
        val creating = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf<String?>(null) }
        val scope = rememberCoroutineScope()
        val levelSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
        val form = OrganizationPickerContent(
            LocalSoftwareKeyboardController.current, onBack, organization, 0L, name, level, scope, levelSheet,
            showDescription, description, descriptionLength, creating, createGroup, createCode, onCodeCreated, error,
        )
        // The level sheet: "n. <class>" rows; a tap sets the level and closes the sheet.
        ModalBottomSheetLayout(
            sheetContent = {
                LazyColumn {
                    items((1..12).toList()) { n ->
                        Text(
                            "$n. " + stringResource(R.string.school_class_suffix),
                            Modifier.fillMaxWidth().clickable { level.value = n; scope.launch { levelSheet.hide() } }.padding(16.dp),
                            fontWeight = if (level.value == n) FontWeight.Bold else null,
                        )
                    }
                }
            },
            sheetState = levelSheet,
        ) {
            Box(Modifier.fillMaxSize()) {
                form(currentComposer, 0)
                error.value?.let { Text(it, Modifier.align(Alignment.BottomCenter).padding(24.dp), color = MaterialTheme.colors.error) }
            }
        }
    }
}
