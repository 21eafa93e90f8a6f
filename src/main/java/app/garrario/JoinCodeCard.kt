package app.garrario

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.ShareJoinLink
import app.ui.expiryCountdown
import com.dorbelia.core.models.JoinCode
import com.dorbelia.library.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The shown join code's card (GarraRioFragmentProvider.JoinCodeCard, the join-code graph's show
 * route, FunctionReferenceAdapter kind 0), written from its compiled call: the code, its group and
 * organization, the time left (the first commit's expiryCountdown), and its share buttons (the first commit's
 * ShareJoinLink: the code, and with [withLink] the link). Once the countdown flags the code as
 * expiring, a new code for the group is made through [createCode] (the view model's createCode) and
 * shown. The fragment of [actions] gives the context.
 */
internal fun joinCodeCard(
    code: JoinCode,
    actions: GarraRioFragmentProvider,
    createCode: Function2<Any?, Any?, Any?>,
    withLink: Boolean,
    composer: Composer,
    changed: Int,
) {
    val block: @Composable () -> Unit = { JoinCodeCardContent(code, actions, createCode, withLink) }
    @Suppress("UNCHECKED_CAST")
    (block as (Composer, Int) -> Unit).invoke(composer, changed)
}

@Composable
private fun JoinCodeCardContent(
    code: JoinCode,
    actions: GarraRioFragmentProvider,
    createCode: Function2<Any?, Any?, Any?>,
    withLink: Boolean,
) {
    val context = actions.fragment.requireContext()
    val shown = remember(code) { mutableStateOf(code) }
    val expired = remember(shown.value) { mutableStateOf(false) }
    val timeLeft = remember(shown.value) { mutableStateOf("") }
    LaunchedEffect(shown.value) { expiryCountdown(shown.value, expired, context.applicationContext, timeLeft) }
    LaunchedEffect(expired.value) {
        if (expired.value) {
            val groupId = shown.value.groupId
            val created = suspendCoroutineUninterceptedOrReturn<Any?> { continuation: Continuation<Any?> ->
                createCode(groupId, continuation)
            }
            (created as? JoinCode)?.let { shown.value = it }
        }
    }
    val current = shown.value
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(current.id, style = MaterialTheme.typography.h4)
        Text(current.groupName, style = MaterialTheme.typography.h6)
        current.orgName?.let { Text(it) }
        if (timeLeft.value.isNotEmpty()) Text(timeLeft.value)
        TextButton(onClick = ShareJoinLink(0, context, current)) { Text(stringResource(R.string.generate_code)) }
        if (withLink) TextButton(onClick = ShareJoinLink(1, context, current)) { Text(stringResource(R.string.insufficient)) }
    }
}
