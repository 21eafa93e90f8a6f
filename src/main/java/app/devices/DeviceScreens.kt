/*
 * Draws the settings devices screen: a header with a back button, the user's name and e-mail, the
 * listed device count against maxDevices, an error line, and then either a progress indicator or a
 * lazy list of devices, each with a delete button. Pressing delete stores that device's id as the
 * selection and launches a DeviceLoadCoroutine in the remembered coroutine scope. The coroutine is
 * handed a suspend wrapper around removeDevices and the four remembered states, and the screen
 * reads one of them, failed, to show its error text. The whole body is a composable lambda invoked
 * with the caller's composer.
 */
package app.devices

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.library.ui.DeviceLoadCoroutine
import com.dorbelia.core.models.DevicesData
import com.dorbelia.library.R
import components.ScreenHeader
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/** The settings devices route's screen. */
object DeviceScreens {

    /**
     * The devices screen in its compiled calling form (app.ui.ScreenContentLambda2 kind 4): the
     * user's name and e-mail, how many of the [maxDevices] devices are in use, and each device with
     * a button that signs it out through [removeDevices] (the compiled reference to the view
     * model's suspend removeDevices(ids)); [onBack] is the header's back button.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun DevicesScreen(
        userName: String?,
        userEmail: String?,
        devices: DevicesData?,
        maxDevices: Int,
        loading: Boolean,
        removeDevices: Function2<Any?, Any?, Any?>,
        onBack: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        // The states are remembered so they outlive recomposition, and they are typed Any? because
        // they are passed as-is to DeviceLoadCoroutine. remove turns removeDevices, a compiled
        // suspend reference taking (ids, continuation), into a suspend lambda by handing it the
        // current continuation and returning whatever it returns.
        val body: @Composable () -> Unit = {
            val scope = rememberCoroutineScope()
            // The first commit's DeviceLoadCoroutine runs the removal of the selected devices.
            val removing = remember { mutableStateOf<Any?>(false) }
            val selected = remember { mutableStateOf<Any?>(emptyList<String>()) }
            val removed = remember { mutableStateOf<Any?>(0) }
            val failed = remember { mutableStateOf<Any?>(false) }
            val remove: suspend (Any?) -> Any? = { ids -> suspendCoroutineUninterceptedOrReturn<Any?> { removeDevices(ids, it) } }
            Column(Modifier.fillMaxSize()) {
                // The header icon uses the back drawable, and tapping it calls onBack.
                ScreenHeader(title = stringResource(R.string.devices_title), iconRes = R.drawable.ic_back, onIconClick = onBack)
                Column(Modifier.padding(16.dp)) {
                    // The name and e-mail lines are each left out when null or empty.
                    if (!userName.isNullOrEmpty()) Text(userName, style = MaterialTheme.typography.titleMedium)
                    if (!userEmail.isNullOrEmpty()) Text(userEmail, style = MaterialTheme.typography.bodyMedium)
                    // A null device list counts as 0. For example, two listed devices with
                    // maxDevices 3 show "2 / 3".
                    Text("${devices?.devices?.size ?: 0} / $maxDevices", style = MaterialTheme.typography.bodyLarge)
                }
                // Because failed is a state, setting it to true recomposes this column and shows
                // the error line.
                if (failed.value == true) Text(stringResource(R.string.error_generic), Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error)
                // While loading, a centered progress indicator replaces the whole list.
                if (loading) {
                    CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
                } else {
                    LazyColumn(Modifier.fillMaxWidth()) {
                        // A null DevicesData or a null devices list gives an empty list, so no
                        // rows are drawn.
                        items(devices?.devices.orEmpty()) { device ->
                            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                                // The name takes the remaining width, which pushes the delete
                                // button to the row's end.
                                Text(device.name, Modifier.weight(1f))
                                // Each tap replaces the selection with only this device's id and
                                // then launches a new removal coroutine with the shared states.
                                TextButton(onClick = {
                                    selected.value = listOf(device.id)
                                    scope.launch(block = DeviceLoadCoroutine(remove, removing, selected, removed, failed))
                                }) { Text(stringResource(R.string.delete)) }
                            }
                        }
                    }
                }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
