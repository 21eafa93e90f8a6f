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
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile.BookActionHandler
import app.ui.loans.DispatchingFunction3
import app.ui.loans.NavActionLambda
import com.dorbelia.core.models.Organization
import io.reactivex.rxjava3.core.Single
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

/**
 * The My libraries screen (AppRoutes.MY_LIBRARIES, NavGraphLambda kind 0), in its plainest form: a
 * back button, the signed-in e-mail, the user's [organizations] (the selected affiliation, whose id is
 * [selectedAffiliation], marked; picking one runs [selectOrganization] with its id; one among the
 * [affiliations] (pairs of organization id and where it comes from) has a delete button:
 * [deleteMembership] with its id, whose Single it subscribes) and an add button ([onAdd]: add affiliations, where a library card
 * is added). Hand-written compiled Compose: called with the composer.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun LibraryScaffold(
    onBack: NavigateBackAction,
    affiliations: List<*>?,
    selectedAffiliation: String?,
    onMessageChange: (Any?) -> Unit,
    email: String,
    onAdd: NavActionLambda,
    selectOrganization: DispatchingFunction3,
    deleteMembership: BookActionHandler,
    loanQuotas: List<*>?,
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
            val memberIds = (affiliations ?: emptyList<Any?>()).map { (it as Pair<*, *>).first }
            LazyColumn {
                items((organizations ?: emptyList<Any?>()) as List<Organization>) { organization ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (organization.id == selectedAffiliation) Icon(Icons.Filled.Check, contentDescription = null)
                        Text(
                            organization.name,
                            Modifier.weight(1f).clickable {
                                scope.launch {
                                    suspendCoroutineUninterceptedOrReturn<Any?> { selectOrganization(organization.id, false, it) }
                                }
                            }.padding(vertical = 8.dp),
                        )
                        if (organization.id in memberIds) {
                            IconButton(onClick = { (deleteMembership(organization.id) as Single<*>).subscribe() }) {
                                Icon(Icons.Filled.Delete, contentDescription = null)
                            }
                        }
                    }
                }
            }
            IconButton(onClick = { onAdd() }) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
        }
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
