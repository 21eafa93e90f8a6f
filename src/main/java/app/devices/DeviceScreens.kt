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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.DevicesData
import com.dorbelia.library.R
import components.ScreenHeader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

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
        val body: @Composable () -> Unit = {
            val scope = rememberCoroutineScope()
            Column(Modifier.fillMaxSize()) {
                ScreenHeader(title = stringResource(R.string.devices_title), iconRes = 2131231199, onIconClick = onBack)
                Column(Modifier.padding(16.dp)) {
                    if (!userName.isNullOrEmpty()) Text(userName, style = MaterialTheme.typography.titleMedium)
                    if (!userEmail.isNullOrEmpty()) Text(userEmail, style = MaterialTheme.typography.bodyMedium)
                    Text("${devices?.devices?.size ?: 0} / $maxDevices", style = MaterialTheme.typography.bodyLarge)
                }
                if (loading) {
                    CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
                } else {
                    LazyColumn(Modifier.fillMaxWidth()) {
                        items(devices?.devices.orEmpty()) { device ->
                            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                                Text(device.name, Modifier.weight(1f))
                                TextButton(onClick = {
                                    scope.launch {
                                        // The compiled suspend reference: (ids, continuation).
                                        suspendCancellableCoroutine<Any?> { cont ->
                                            val result = removeDevices(listOf(device.id), cont as Continuation<Any?>)
                                            if (result !== kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) cont.resumeWith(Result.success(result))
                                        }
                                    }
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
