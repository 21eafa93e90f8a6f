package app.library.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.profile.BookActionHandler
import app.ui.loans.DispatchingFunction3
import app.ui.loans.NavActionLambda
import com.dorbelia.core.models.Organization
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/**
 * The My libraries screen (AppRoutes.MY_LIBRARIES, NavGraphLambda kind 0), in its plainest form: a
 * back button, the signed-in e-mail, the pending [message] (dismissing it hands null to
 * [onMessageChange]), the organizations the last selection would remove, the user's [memberships]
 * (each with a delete button: [deleteMembership] with its id), the [organizations] to pick from
 * (picking one runs [selectOrganization] with its id) and an add button ([onAdd]: add affiliations).
 * Hand-written compiled Compose: called with the composer.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun LibraryScaffold(
    onBack: NavigateBackAction,
    removedOrganizations: List<*>?,
    message: String?,
    onMessageChange: (Any?) -> Unit,
    email: String,
    onAdd: NavActionLambda,
    selectOrganization: DispatchingFunction3,
    deleteMembership: BookActionHandler,
    memberships: List<*>?,
    organizations: List<*>?,
    composer: Composer,
    changed: Int,
) {
    val body: @Composable () -> Unit = {
        val scope = rememberCoroutineScope()
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            IconButton(onClick = { onBack() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
            Text(email)
            if (message != null) {
                Text(message)
                TextButton(onClick = { onMessageChange(null) }) { Text(stringResource(android.R.string.ok)) }
            }
            removedOrganizations?.forEach { Text((it as Organization).name) }
            LazyColumn {
                items((memberships ?: emptyList<Any?>()) as List<Organization>) { membership ->
                    Row {
                        Text(membership.name, Modifier.weight(1f))
                        IconButton(onClick = { deleteMembership(membership.id) }) {
                            Icon(Icons.Filled.Delete, contentDescription = null)
                        }
                    }
                }
                items((organizations ?: emptyList<Any?>()) as List<Organization>) { organization ->
                    Text(
                        organization.name,
                        Modifier.fillMaxWidth().clickable {
                            scope.launch {
                                suspendCoroutineUninterceptedOrReturn<Any?> { selectOrganization(organization.id, false, it) }
                            }
                        }.padding(vertical = 8.dp),
                    )
                }
            }
            IconButton(onClick = { onAdd() }) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
        }
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
